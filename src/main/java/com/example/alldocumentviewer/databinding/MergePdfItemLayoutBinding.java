package com.example.alldocumentviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.alldocumentviewer.R;

/**
 * Exposes the five views of the merge_pdf_item_layout layout as final typed fields under a
 * ConstraintLayout root. An inflate overload creates the tree and passes it to bind. bind looks up
 * each child by ID in a fixed sequence. It calls the private constructor only when all five are
 * present. A missing view produces a NullPointerException naming its resource instead of a binding
 * with a null field.
 */
public final class MergePdfItemLayoutBinding implements ViewBinding {
  /**
   * Outer view of the layout. bind casts it to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ImageView docIcon;

  @NonNull
  public final TextView fileDate;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final TextView fileSize;

  private MergePdfItemLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkbox,
      @NonNull ImageView docIcon, @NonNull TextView fileDate, @NonNull TextView fileName,
      @NonNull TextView fileSize) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.docIcon = docIcon;
    this.fileDate = fileDate;
    this.fileName = fileName;
    this.fileSize = fileSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MergePdfItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's XML layout params are dropped at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MergePdfItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params. Attaching is explicit, and with attachToParent true
    // a null parent makes addView throw.
    View root = inflater.inflate(R.layout.merge_pdf_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MergePdfItemLayoutBinding bind(@NonNull View rootView) {
    // Outlives the labeled block so the error path knows which ID failed.
    int id;
    missingId: {
      // Stops at the first absent view. If checkbox and fileSize are both missing, only checkbox
      // is named.
      id = R.id.checkbox;
      // Assigning to CheckBox checks the found view's class; another class under this ID throws
      // ClassCastException.
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.docIcon;
      ImageView docIcon = ViewBindings.findChildViewById(rootView, id);
      if (docIcon == null) {
        break missingId;
      }

      id = R.id.fileDate;
      TextView fileDate = ViewBindings.findChildViewById(rootView, id);
      if (fileDate == null) {
        break missingId;
      }

      id = R.id.fileName;
      TextView fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.fileSize;
      TextView fileSize = ViewBindings.findChildViewById(rootView, id);
      if (fileSize == null) {
        break missingId;
      }

      // All five lookups succeeded. A root that is not a ConstraintLayout throws
      // ClassCastException at this cast.
      return new MergePdfItemLayoutBinding((ConstraintLayout) rootView, checkbox, docIcon, fileDate,
          fileName, fileSize);
    }
    // Converts the ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
