/*
 * Gives typed access to the three TextViews of the qr_dialog_layout layout, whose root is a
 * LinearLayout. Both inflate overloads inflate the tree and pass it to bind. bind checks
 * txtCancel, txtOpenUrl and txtText in that order and fails on the first one missing.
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

public final class QrDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtCancel;

  @NonNull
  public final TextView txtOpenUrl;

  @NonNull
  public final TextView txtText;

  private QrDialogLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView txtCancel,
      @NonNull TextView txtOpenUrl, @NonNull TextView txtText) {
    this.rootView = rootView;
    this.txtCancel = txtCancel;
    this.txtOpenUrl = txtOpenUrl;
    this.txtText = txtText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QrDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are ignored during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QrDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.qr_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QrDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of the labeled block skips the return and leaves id at the missing view's ID.
    // If txtOpenUrl is absent, the exception names txtOpenUrl even when txtText is absent too.
    missingId: {
      id = R.id.txtCancel;
      TextView txtCancel = ViewBindings.findChildViewById(rootView, id);
      if (txtCancel == null) {
        break missingId;
      }

      id = R.id.txtOpenUrl;
      TextView txtOpenUrl = ViewBindings.findChildViewById(rootView, id);
      if (txtOpenUrl == null) {
        break missingId;
      }

      id = R.id.txtText;
      TextView txtText = ViewBindings.findChildViewById(rootView, id);
      if (txtText == null) {
        break missingId;
      }

      return new QrDialogLayoutBinding((LinearLayout) rootView, txtCancel, txtOpenUrl, txtText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is a NullPointerException carrying the resource name, so a layout lacking a
    // required ID fails when bind runs rather than when the field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
