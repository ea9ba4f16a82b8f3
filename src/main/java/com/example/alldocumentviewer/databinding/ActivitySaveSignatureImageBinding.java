package com.example.alldocumentviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.alldocumentviewer.R;
import com.stickers.StickerView;

/**
 * Holds the six typed views of R.layout.activity_save_signature_image: a LinearLayout root, a
 * ConstraintLayout, four ImageViews and a StickerView. The inflate overloads inflate the layout
 * and pass the root to bind, and bind can also be called on a root inflated elsewhere. bind looks
 * the children up in a fixed order and stops at the first one it cannot find, so either every
 * field is set or no instance is built.
 */
public final class ActivitySaveSignatureImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView imgAddSignature;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgSave;

  @NonNull
  public final StickerView stickerView;

  /**
   * The constructor is private, so instances come only from bind, after every view has been found.
   */
  private ActivitySaveSignatureImageBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView image,
      @NonNull ImageView imgAddSignature, @NonNull ImageView imgBack, @NonNull ImageView imgSave,
      @NonNull StickerView stickerView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.image = image;
    this.imgAddSignature = imgAddSignature;
    this.imgBack = imgBack;
    this.imgSave = imgSave;
    this.stickerView = stickerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySaveSignatureImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySaveSignatureImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root the parent's layout params without adding
    // it; the addView below does the attaching, so it needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_save_signature_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySaveSignatureImageBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its id first, so when a null result breaks out of the labelled block, id
    // names the view that is missing; the six checks run in declaration order and the first gap
    // wins.
    missingId: {
      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imgAddSignature;
      ImageView imgAddSignature = ViewBindings.findChildViewById(rootView, id);
      if (imgAddSignature == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgSave;
      ImageView imgSave = ViewBindings.findChildViewById(rootView, id);
      if (imgSave == null) {
        break missingId;
      }

      id = R.id.stickerView;
      StickerView stickerView = ViewBindings.findChildViewById(rootView, id);
      if (stickerView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // ClassCastException rather than the missing-id exception.
      return new ActivitySaveSignatureImageBinding((LinearLayout) rootView, contentLayout, image,
          imgAddSignature, imgBack, imgSave, stickerView);
    }
    // getResourceName turns the numeric id into its full name, for example package:id/stickerView
    // when only the sticker view is missing, so the exception says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
