package com.example.alldocumentviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.alldocumentviewer.R;

/**
 * Gives typed access to R.layout.confirmation_dialog_layout: a LinearLayout root with three
 * TextViews, two ImageViews, an EditText and a plain View. Both inflate overloads hand the
 * inflated root to bind. bind resolves all eight children by id in declaration order and throws
 * NullPointerException naming the first one absent, so a returned instance never has a null field.
 */
public final class ConfirmationDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final ImageView clearText;

  @NonNull
  public final TextView desc1;

  @NonNull
  public final TextView desc2;

  @NonNull
  public final ImageView descImg;

  @NonNull
  public final TextView doAction;

  @NonNull
  public final EditText etRename;

  /**
   * Held as a plain View, so any widget type carrying the id lineView satisfies the lookup in
   * bind.
   */
  @NonNull
  public final View lineView;

  /**
   * The constructor is private; bind is the only path that creates an instance, and only after
   * every lookup succeeds.
   */
  private ConfirmationDialogLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull ImageView clearText, @NonNull TextView desc1, @NonNull TextView desc2,
      @NonNull ImageView descImg, @NonNull TextView doAction, @NonNull EditText etRename,
      @NonNull View lineView) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.clearText = clearText;
    this.desc1 = desc1;
    this.desc2 = desc2;
    this.descImg = descImg;
    this.doAction = doAction;
    this.etRename = etRename;
    this.lineView = lineView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmationDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmationDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attach stays false; the addView below does the
    // attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.confirmation_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmationDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each id is assigned before its lookup, so breaking out leaves id at the missing view; with
    // eight checks in a row, only the first gap is reported even if several views are missing.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.clearText;
      ImageView clearText = ViewBindings.findChildViewById(rootView, id);
      if (clearText == null) {
        break missingId;
      }

      id = R.id.desc1;
      TextView desc1 = ViewBindings.findChildViewById(rootView, id);
      if (desc1 == null) {
        break missingId;
      }

      id = R.id.desc2;
      TextView desc2 = ViewBindings.findChildViewById(rootView, id);
      if (desc2 == null) {
        break missingId;
      }

      id = R.id.descImg;
      ImageView descImg = ViewBindings.findChildViewById(rootView, id);
      if (descImg == null) {
        break missingId;
      }

      id = R.id.doAction;
      TextView doAction = ViewBindings.findChildViewById(rootView, id);
      if (doAction == null) {
        break missingId;
      }

      id = R.id.etRename;
      EditText etRename = ViewBindings.findChildViewById(rootView, id);
      if (etRename == null) {
        break missingId;
      }

      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new ConfirmationDialogLayoutBinding((LinearLayout) rootView, cancel, clearText, desc1,
          desc2, descImg, doAction, etRename, lineView);
    }
    // Converts the numeric id to its resource name, such as package:id/etRename, so the exception
    // says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
