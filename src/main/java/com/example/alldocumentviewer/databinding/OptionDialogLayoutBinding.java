/*
 * Binds the option_dialog_layout to six typed views under a LinearLayout root. Four of them are
 * LinearLayout rows and two are TextViews. inflate builds the tree and hands it to bind. bind
 * resolves each child by ID in order and breaks out of the labeled block at the first null. The
 * private constructor is reached only when all six exist. Otherwise a NullPointerException names
 * the resource that was not found.
 */
package com.example.alldocumentviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.alldocumentviewer.R;

public final class OptionDialogLayoutBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts it to LinearLayout, so the layout's top element has to be one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The four LinearLayout fields share a type and differ only by ID. A mixed-up ID in the layout
   * would bind the wrong row without any error.
   */
  @NonNull
  public final LinearLayout deleteDoc;

  @NonNull
  public final LinearLayout favDoc;

  @NonNull
  public final LinearLayout renameDoc;

  @NonNull
  public final LinearLayout shareDoc;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv5;

  private OptionDialogLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout deleteDoc,
      @NonNull LinearLayout favDoc, @NonNull LinearLayout renameDoc, @NonNull LinearLayout shareDoc,
      @NonNull TextView tv3, @NonNull TextView tv5) {
    this.rootView = rootView;
    this.deleteDoc = deleteDoc;
    this.favDoc = favDoc;
    this.renameDoc = renameDoc;
    this.shareDoc = shareDoc;
    this.tv3 = tv3;
    this.tv5 = tv5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not applied at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptionDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the parent only shapes layout params. addView below needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.option_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionDialogLayoutBinding bind(@NonNull View rootView) {
    // Set before each lookup and read after the block, so it names the view whose lookup returned
    // null.
    int id;
    missingId: {
      // First miss wins. If deleteDoc and tv5 are both absent, the message names deleteDoc.
      id = R.id.deleteDoc;
      LinearLayout deleteDoc = ViewBindings.findChildViewById(rootView, id);
      if (deleteDoc == null) {
        break missingId;
      }

      id = R.id.favDoc;
      LinearLayout favDoc = ViewBindings.findChildViewById(rootView, id);
      if (favDoc == null) {
        break missingId;
      }

      id = R.id.renameDoc;
      LinearLayout renameDoc = ViewBindings.findChildViewById(rootView, id);
      if (renameDoc == null) {
        break missingId;
      }

      id = R.id.shareDoc;
      LinearLayout shareDoc = ViewBindings.findChildViewById(rootView, id);
      if (shareDoc == null) {
        break missingId;
      }

      id = R.id.tv3;
      // Assigned without an explicit cast. A non-TextView under this ID throws ClassCastException
      // here rather than reaching the null check.
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv5;
      TextView tv5 = ViewBindings.findChildViewById(rootView, id);
      if (tv5 == null) {
        break missingId;
      }

      // All six views were found. A root of any type other than LinearLayout fails at this cast.
      return new OptionDialogLayoutBinding((LinearLayout) rootView, deleteDoc, favDoc, renameDoc,
          shareDoc, tv3, tv5);
    }
    // The integer ID is turned back into its resource name so the crash message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
