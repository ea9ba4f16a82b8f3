/*
 * Gives typed access to the views of the pdf_password_dialog layout, whose root is a LinearLayout.
 * Both inflate overloads create the tree and hand it to bind. bind looks up cancel, enter and
 * etPassword by ID in that order and constructs the binding only when all three are found.
 */
package com.example.alldocumentviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.alldocumentviewer.R;

public final class PdfPasswordDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView enter;

  @NonNull
  public final EditText etPassword;

  private PdfPasswordDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull TextView enter, @NonNull EditText etPassword) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.enter = enter;
    this.etPassword = etPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdfPasswordDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdfPasswordDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams for the root even though the root is not attached here.
    // Attaching waits for addView and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.pdf_password_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdfPasswordDialogBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block with id still holding the ID just searched, which the
    // code after the block turns into the error message.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.enter;
      TextView enter = ViewBindings.findChildViewById(rootView, id);
      if (enter == null) {
        break missingId;
      }

      id = R.id.etPassword;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; calling bind on any other view type throws
      // ClassCastException.
      return new PdfPasswordDialogBinding((LinearLayout) rootView, cancel, enter, etPassword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
