package com.example.alldocumentviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.alldocumentviewer.R;

/**
 * Binds R.layout.cam_header: a ConstraintLayout root with five ImageViews. inflate builds the tree
 * and passes the root to bind. bind searches for each ImageView by id in declaration order and
 * throws NullPointerException naming the first one absent, so an instance exists only when all
 * five are found.
 */
public final class CamHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView crossbtn;

  @NonNull
  public final ImageView imgCamRotate;

  @NonNull
  public final ImageView imgFlash;

  @NonNull
  public final ImageView imgGrid;

  @NonNull
  public final ImageView imgHD;

  private CamHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView crossbtn,
      @NonNull ImageView imgCamRotate, @NonNull ImageView imgFlash, @NonNull ImageView imgGrid,
      @NonNull ImageView imgHD) {
    this.rootView = rootView;
    this.crossbtn = crossbtn;
    this.imgCamRotate = imgCamRotate;
    this.imgFlash = imgFlash;
    this.imgGrid = imgGrid;
    this.imgHD = imgHD;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CamHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CamHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout params only; attaching happens through addView below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.cam_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CamHeaderBinding bind(@NonNull View rootView) {
    int id;
    // The id is written before each search, so a break leaves it at the view that is missing, and
    // the code after the block reports that id.
    missingId: {
      id = R.id.crossbtn;
      ImageView crossbtn = ViewBindings.findChildViewById(rootView, id);
      if (crossbtn == null) {
        break missingId;
      }

      id = R.id.imgCamRotate;
      ImageView imgCamRotate = ViewBindings.findChildViewById(rootView, id);
      if (imgCamRotate == null) {
        break missingId;
      }

      id = R.id.imgFlash;
      ImageView imgFlash = ViewBindings.findChildViewById(rootView, id);
      if (imgFlash == null) {
        break missingId;
      }

      id = R.id.imgGrid;
      ImageView imgGrid = ViewBindings.findChildViewById(rootView, id);
      if (imgGrid == null) {
        break missingId;
      }

      id = R.id.imgHD;
      ImageView imgHD = ViewBindings.findChildViewById(rootView, id);
      if (imgHD == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new CamHeaderBinding((ConstraintLayout) rootView, crossbtn, imgCamRotate, imgFlash,
          imgGrid, imgHD);
    }
    // The message uses the resource name, for example package:id/imgHD if only that view is
    // missing, instead of the numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
