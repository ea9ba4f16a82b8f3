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

/**
 * Gives typed access to R.layout.alert_dialog: a LinearLayout root and three TextViews. Both
 * inflate overloads funnel into bind, which finds each TextView by id and throws
 * NullPointerException naming the first missing one. A returned instance therefore always holds
 * three non-null views.
 */
public final class AlertDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogtext;

  @NonNull
  public final TextView textOpen;

  @NonNull
  public final TextView txtCancel;

  private AlertDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView dialogtext,
      @NonNull TextView textOpen, @NonNull TextView txtCancel) {
    this.rootView = rootView;
    this.dialogtext = dialogtext;
    this.textOpen = textOpen;
    this.txtCancel = txtCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the parent's layout params without adding the view; the
    // addView below handles attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.alert_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each id is set before its search, so breaking out leaves id at the missing view; the checks
    // run dialogtext, textOpen, txtCancel, and the first null stops the rest.
    missingId: {
      id = R.id.dialogtext;
      TextView dialogtext = ViewBindings.findChildViewById(rootView, id);
      if (dialogtext == null) {
        break missingId;
      }

      id = R.id.textOpen;
      TextView textOpen = ViewBindings.findChildViewById(rootView, id);
      if (textOpen == null) {
        break missingId;
      }

      id = R.id.txtCancel;
      TextView txtCancel = ViewBindings.findChildViewById(rootView, id);
      if (txtCancel == null) {
        break missingId;
      }

      return new AlertDialogBinding((LinearLayout) rootView, dialogtext, textOpen, txtCancel);
    }
    // Resolves the failing id to its resource name, for example package:id/txtCancel, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
