/*
 * Gives typed access to the views of the password_dialog layout, whose root is a LinearLayout.
 * Both inflate overloads build the view tree and pass it to bind. bind finds each required child
 * by ID and only then calls the private constructor, so no field of an instance is ever null. A
 * tree inflated by other code can also be passed straight to bind.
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

public final class PasswordDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancle;

  @NonNull
  public final TextView createpdf;

  @NonNull
  public final EditText passwordET;

  @NonNull
  public final TextView txtOpenUrlFile;

  private PasswordDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView cancle,
      @NonNull TextView createpdf, @NonNull EditText passwordET, @NonNull TextView txtOpenUrlFile) {
    this.rootView = rootView;
    this.cancle = cancle;
    this.createpdf = createpdf;
    this.passwordET = passwordET;
    this.txtOpenUrlFile = txtOpenUrlFile;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PasswordDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PasswordDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root LayoutParams of the parent's type without attaching it.
    // Attaching is left to the addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.password_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasswordDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a null result breaks out with id naming the first missing
    // view, in the order cancle, createpdf, passwordET, txtOpenUrlFile.
    missingId: {
      id = R.id.cancle;
      TextView cancle = ViewBindings.findChildViewById(rootView, id);
      if (cancle == null) {
        break missingId;
      }

      id = R.id.createpdf;
      TextView createpdf = ViewBindings.findChildViewById(rootView, id);
      if (createpdf == null) {
        break missingId;
      }

      id = R.id.passwordET;
      EditText passwordET = ViewBindings.findChildViewById(rootView, id);
      if (passwordET == null) {
        break missingId;
      }

      id = R.id.txtOpenUrlFile;
      TextView txtOpenUrlFile = ViewBindings.findChildViewById(rootView, id);
      if (txtOpenUrlFile == null) {
        break missingId;
      }

      return new PasswordDialogBinding((LinearLayout) rootView, cancle, createpdf, passwordET,
          txtOpenUrlFile);
    }
    // getResourceName turns the numeric ID into a readable package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
