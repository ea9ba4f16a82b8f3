/*
 * Typed access to the activity_effects layout. inflate builds the view tree and hands its root to
 * bind. bind looks up each of the seven required child views by id and throws, naming the missing
 * id, as soon as one is absent. The root must be a LinearLayout, and the fields then point
 * straight at the found views.
 */
package com.example.alldocumentviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.alldocumentviewer.R;

public final class ActivityEffectsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnDone;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgFilter;

  @NonNull
  public final RecyclerView recyclerEffects;

  @NonNull
  public final AppCompatTextView txtEdit;

  @NonNull
  public final AppCompatTextView txtSignature;

  @NonNull
  public final AppCompatTextView txtWatermark;

  /**
   * Private, so instances come only from bind, which has already checked that all views are
   * present.
   */
  private ActivityEffectsBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnDone,
      @NonNull ImageView imgBack, @NonNull ImageView imgFilter,
      @NonNull RecyclerView recyclerEffects, @NonNull AppCompatTextView txtEdit,
      @NonNull AppCompatTextView txtSignature, @NonNull AppCompatTextView txtWatermark) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.imgBack = imgBack;
    this.imgFilter = imgFilter;
    this.recyclerEffects = recyclerEffects;
    this.txtEdit = txtEdit;
    this.txtSignature = txtSignature;
    this.txtWatermark = txtWatermark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEffectsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the layout params on the root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEffectsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand, so bind always gets the layout's own
    // root. attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_effects, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEffectsBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id that was not found.
    int id;
    // Any failed lookup jumps past the constructor to the error path below.
    missingId: {
      id = R.id.btnDone;
      ImageView btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgFilter;
      ImageView imgFilter = ViewBindings.findChildViewById(rootView, id);
      if (imgFilter == null) {
        break missingId;
      }

      id = R.id.recyclerEffects;
      RecyclerView recyclerEffects = ViewBindings.findChildViewById(rootView, id);
      if (recyclerEffects == null) {
        break missingId;
      }

      id = R.id.txtEdit;
      AppCompatTextView txtEdit = ViewBindings.findChildViewById(rootView, id);
      if (txtEdit == null) {
        break missingId;
      }

      id = R.id.txtSignature;
      AppCompatTextView txtSignature = ViewBindings.findChildViewById(rootView, id);
      if (txtSignature == null) {
        break missingId;
      }

      id = R.id.txtWatermark;
      AppCompatTextView txtWatermark = ViewBindings.findChildViewById(rootView, id);
      if (txtWatermark == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityEffectsBinding((LinearLayout) rootView, btnDone, imgBack, imgFilter,
          recyclerEffects, txtEdit, txtSignature, txtWatermark);
    }
    // The message carries the full resource name, for example "Missing required view with ID:
    // com.example.alldocumentviewer:id/txtEdit".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
