/*
 * Binds the views of the activity_add_signature layout to typed fields, so an activity can reach
 * its signature pad, header and bottom controls without looking each one up. A caller either
 * inflates the layout through one of the inflate methods, which pass the new tree to bind, or
 * passes an already inflated tree straight to bind. bind looks up twelve child views by id in a
 * fixed order. It builds the object only when every one of them is found, and the first missing id
 * instead ends in a NullPointerException naming that id. Every field is final and set once by the
 * private constructor.
 */
package com.example.alldocumentviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.alldocumentviewer.R;
import com.github.gcacace.signaturepad.views.SignaturePad;

public final class ActivityAddSignatureBinding implements ViewBinding {
  /**
   * This is the same view given to bind, cast to ConstraintLayout, and it is reachable only
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ImageView colorPick;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgSignatureDone;

  /**
   * This is the drawing surface from the signature pad library, and like every field here it is
   * non-null once bind returns.
   */
  @NonNull
  public final SignaturePad signaturePad;

  @NonNull
  public final ImageView txtImportSignature;

  @NonNull
  public final ImageView txtReset;

  @NonNull
  public final TextView txtSelectOption;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final View view7;

  /**
   * The constructor is private, so a binding can only come from bind, which has already checked
   * each argument against null.
   */
  private ActivityAddSignatureBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomLayout, @NonNull ImageView colorPick,
      @NonNull ConstraintLayout contentLayout, @NonNull ConstraintLayout headerLayout,
      @NonNull ImageView imgBack, @NonNull ImageView imgSignatureDone,
      @NonNull SignaturePad signaturePad, @NonNull ImageView txtImportSignature,
      @NonNull ImageView txtReset, @NonNull TextView txtSelectOption, @NonNull TextView txtTitle,
      @NonNull View view7) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.colorPick = colorPick;
    this.contentLayout = contentLayout;
    this.headerLayout = headerLayout;
    this.imgBack = imgBack;
    this.imgSignatureDone = imgSignatureDone;
    this.signaturePad = signaturePad;
    this.txtImportSignature = txtImportSignature;
    this.txtReset = txtReset;
    this.txtSelectOption = txtSelectOption;
    this.txtTitle = txtTitle;
    this.view7 = view7;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false): the layout is inflated with no parent and left
   * detached.
   */
  @NonNull
  public static ActivityAddSignatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddSignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, but passing parent lets it build layout params
    // suited to that parent.
    View root = inflater.inflate(R.layout.activity_add_signature, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so if a view is missing the exception is thrown even
    // though root has already been added to parent.
    return bind(root);
  }

  /**
   * Each lookup searches the tree below rootView by id. For example, if the layout lacks txtReset,
   * the first eight lookups succeed, id is left at R.id.txtReset, the break skips the constructor
   * and the exception names that id.
   */
  @NonNull
  public static ActivityAddSignatureBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is then reported below.
    int id;
    missingId: {
      id = R.id.bottomLayout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.color_pick;
      ImageView colorPick = ViewBindings.findChildViewById(rootView, id);
      if (colorPick == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgSignatureDone;
      ImageView imgSignatureDone = ViewBindings.findChildViewById(rootView, id);
      if (imgSignatureDone == null) {
        break missingId;
      }

      id = R.id.signaturePad;
      SignaturePad signaturePad = ViewBindings.findChildViewById(rootView, id);
      if (signaturePad == null) {
        break missingId;
      }

      id = R.id.txtImportSignature;
      ImageView txtImportSignature = ViewBindings.findChildViewById(rootView, id);
      if (txtImportSignature == null) {
        break missingId;
      }

      id = R.id.txtReset;
      ImageView txtReset = ViewBindings.findChildViewById(rootView, id);
      if (txtReset == null) {
        break missingId;
      }

      id = R.id.txtSelectOption;
      TextView txtSelectOption = ViewBindings.findChildViewById(rootView, id);
      if (txtSelectOption == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.view7;
      View view7 = ViewBindings.findChildViewById(rootView, id);
      if (view7 == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here, after all the lookups have passed.
      return new ActivityAddSignatureBinding((ConstraintLayout) rootView, bottomLayout, colorPick,
          contentLayout, headerLayout, imgBack, imgSignatureDone, signaturePad, txtImportSignature,
          txtReset, txtSelectOption, txtTitle, view7);
    }
    // id still holds the value set just before the failed lookup, and getResourceName turns it
    // into the resource's full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
