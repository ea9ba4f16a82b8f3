/*
 * Maps the views of the activity_crop_document layout onto typed fields for a document cropping
 * screen: a crop preview, filter labels, navigation and action buttons, and top and bottom bars.
 * Both inflate overloads inflate the layout and then defer to bind, which is also the entry point
 * for a tree that already exists. bind resolves fourteen child ids in a fixed order and builds the
 * binding only if none is missing. A missing id stops the lookups at once and produces a
 * NullPointerException with that id's resource name. The root is a LinearLayout rather than a
 * ConstraintLayout, and getRoot returns it with that type.
 */
package com.example.alldocumentviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.alldocumentviewer.R;
import com.google.android.material.button.MaterialButton;

import me.pqpo.smartcropperlib.view.CropImageView;

public final class ActivityCropDocumentBinding implements ViewBinding {
  /**
   * This is the LinearLayout root given to bind. It is private and reached through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * Although named with an iv prefix, this field is typed TextView. Only TextView methods are
   * available on it without a cast, and the same holds for ivOcvBlack, ivOriginal and
   * ivSharpBlack.
   */
  @NonNull
  public final TextView ivColor;

  @NonNull
  public final ImageView ivCroped;

  @NonNull
  public final ImageView ivFullCrop;

  /**
   * This is a MaterialButton, as are ivRetake and ivRotateDoc, so click and icon handling go
   * through the button API rather than ImageView.
   */
  @NonNull
  public final MaterialButton ivNextButton;

  @NonNull
  public final TextView ivOcvBlack;

  @NonNull
  public final TextView ivOriginal;

  /**
   * This is the crop view from the smartcropper library, and all cropping work on this screen goes
   * through this one field.
   */
  @NonNull
  public final CropImageView ivPreviewCrop;

  @NonNull
  public final MaterialButton ivRetake;

  @NonNull
  public final MaterialButton ivRotateDoc;

  @NonNull
  public final TextView ivSharpBlack;

  @NonNull
  public final RelativeLayout llTop;

  @NonNull
  public final LinearLayout lyBottom;

  @NonNull
  public final LinearLayout lyFilterBottom;

  /**
   * The constructor is private and assigns each argument once, so the view references cannot
   * change after bind returns.
   */
  private ActivityCropDocumentBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull TextView ivColor, @NonNull ImageView ivCroped, @NonNull ImageView ivFullCrop,
      @NonNull MaterialButton ivNextButton, @NonNull TextView ivOcvBlack,
      @NonNull TextView ivOriginal, @NonNull CropImageView ivPreviewCrop,
      @NonNull MaterialButton ivRetake, @NonNull MaterialButton ivRotateDoc,
      @NonNull TextView ivSharpBlack, @NonNull RelativeLayout llTop, @NonNull LinearLayout lyBottom,
      @NonNull LinearLayout lyFilterBottom) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivColor = ivColor;
    this.ivCroped = ivCroped;
    this.ivFullCrop = ivFullCrop;
    this.ivNextButton = ivNextButton;
    this.ivOcvBlack = ivOcvBlack;
    this.ivOriginal = ivOriginal;
    this.ivPreviewCrop = ivPreviewCrop;
    this.ivRetake = ivRetake;
    this.ivRotateDoc = ivRotateDoc;
    this.ivSharpBlack = ivSharpBlack;
    this.llTop = llTop;
    this.lyBottom = lyBottom;
    this.lyFilterBottom = lyFilterBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCropDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    // This calls the three-argument form with a null parent and false, giving a detached tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCropDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, and attaching happens separately below, so the
    // method returns the inflated root in both cases.
    View root = inflater.inflate(R.layout.activity_crop_document, parent, false);
    // parent is annotated @Nullable, but it must be non-null when attachToParent is true, because
    // addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run from iv_back to ly_filter_bottom in field order. For example, if iv_preview_crop
   * is absent, the seven earlier ids resolve, id is set to R.id.iv_preview_crop, and the remaining
   * six are never searched.
   */
  @NonNull
  public static ActivityCropDocumentBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is then reported below.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_color;
      TextView ivColor = ViewBindings.findChildViewById(rootView, id);
      if (ivColor == null) {
        break missingId;
      }

      id = R.id.iv_croped;
      ImageView ivCroped = ViewBindings.findChildViewById(rootView, id);
      if (ivCroped == null) {
        break missingId;
      }

      id = R.id.iv_full_crop;
      ImageView ivFullCrop = ViewBindings.findChildViewById(rootView, id);
      if (ivFullCrop == null) {
        break missingId;
      }

      id = R.id.iv_next_button;
      MaterialButton ivNextButton = ViewBindings.findChildViewById(rootView, id);
      if (ivNextButton == null) {
        break missingId;
      }

      id = R.id.iv_ocv_black;
      TextView ivOcvBlack = ViewBindings.findChildViewById(rootView, id);
      if (ivOcvBlack == null) {
        break missingId;
      }

      id = R.id.iv_original;
      TextView ivOriginal = ViewBindings.findChildViewById(rootView, id);
      if (ivOriginal == null) {
        break missingId;
      }

      id = R.id.iv_preview_crop;
      CropImageView ivPreviewCrop = ViewBindings.findChildViewById(rootView, id);
      if (ivPreviewCrop == null) {
        break missingId;
      }

      id = R.id.iv_retake;
      MaterialButton ivRetake = ViewBindings.findChildViewById(rootView, id);
      if (ivRetake == null) {
        break missingId;
      }

      // The resource id is spelled iv_Rotate_Doc while the field is ivRotateDoc. The lookup must
      // use the id exactly as the layout declares it.
      id = R.id.iv_Rotate_Doc;
      MaterialButton ivRotateDoc = ViewBindings.findChildViewById(rootView, id);
      if (ivRotateDoc == null) {
        break missingId;
      }

      id = R.id.iv_sharp_black;
      TextView ivSharpBlack = ViewBindings.findChildViewById(rootView, id);
      if (ivSharpBlack == null) {
        break missingId;
      }

      id = R.id.ll_top;
      RelativeLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.ly_bottom;
      LinearLayout lyBottom = ViewBindings.findChildViewById(rootView, id);
      if (lyBottom == null) {
        break missingId;
      }

      id = R.id.ly_filter_bottom;
      LinearLayout lyFilterBottom = ViewBindings.findChildViewById(rootView, id);
      if (lyFilterBottom == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout, or this cast throws ClassCastException after the
      // lookups succeed.
      return new ActivityCropDocumentBinding((LinearLayout) rootView, ivBack, ivColor, ivCroped,
          ivFullCrop, ivNextButton, ivOcvBlack, ivOriginal, ivPreviewCrop, ivRetake, ivRotateDoc,
          ivSharpBlack, llTop, lyBottom, lyFilterBottom);
    }
    // The label is exited only through a break, so id names the missing view whose resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
