/*
 * Gives typed access to the item_signature layout: its ConstraintLayout root, the imagePdf image,
 * the imgClose AppCompatImageView and the txtPage text. The inflate overloads create the tree and
 * pass it to bind, which looks up the three children in order and throws with the first missing
 * id.
 */
package com.example.alldocumentviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.alldocumentviewer.R;

public final class ItemSignatureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imagePdf;

  @NonNull
  public final AppCompatImageView imgClose;

  @NonNull
  public final TextView txtPage;

  private ItemSignatureBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imagePdf,
      @NonNull AppCompatImageView imgClose, @NonNull TextView txtPage) {
    this.rootView = rootView;
    this.imagePdf = imagePdf;
    this.imgClose = imgClose;
    this.txtPage = txtPage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSignatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // bind expects this layout's root, which the inflater returns only when it does not attach, so
    // attaching is done by addView below. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_signature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSignatureBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.imagePdf;
      ImageView imagePdf = ViewBindings.findChildViewById(rootView, id);
      if (imagePdf == null) {
        break missingId;
      }

      id = R.id.imgClose;
      // The view under imgClose must be an AppCompatImageView, or the assignment throws
      // ClassCastException rather than reaching the null check.
      AppCompatImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.txtPage;
      TextView txtPage = ViewBindings.findChildViewById(rootView, id);
      if (txtPage == null) {
        break missingId;
      }

      return new ItemSignatureBinding((ConstraintLayout) rootView, imagePdf, imgClose, txtPage);
    }
    // For example, if imagePdf and imgClose were found but txtPage is absent, id ends at
    // R.id.txtPage and that name goes into the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
