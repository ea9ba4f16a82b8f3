/*
 * Binds the large_native_shimmer_splash layout, a ConstraintLayout whose children are mostly held
 * as plain View: ad_app_icons, ad_bodys, ad_call_to_actionss, ad_headlines and ad_medias. It also
 * holds a LinearLayout, ad_choices_container, and the nested constraintLayouts6. inflate creates
 * the tree, and bind looks up the seven children in order, throwing on the first missing one.
 * Because five fields are typed View, any widget class under those ids is accepted; only the
 * LinearLayout and ConstraintLayout lookups constrain the class.
 */
package com.example.alldocumentviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.alldocumentviewer.R;

public final class LargeNativeShimmerSplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View adAppIcons;

  @NonNull
  public final View adBodys;

  @NonNull
  public final View adCallToActionss;

  @NonNull
  public final LinearLayout adChoicesContainer;

  @NonNull
  public final View adHeadlines;

  @NonNull
  public final View adMedias;

  @NonNull
  public final ConstraintLayout constraintLayouts6;

  private LargeNativeShimmerSplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull View adAppIcons, @NonNull View adBodys, @NonNull View adCallToActionss,
      @NonNull LinearLayout adChoicesContainer, @NonNull View adHeadlines, @NonNull View adMedias,
      @NonNull ConstraintLayout constraintLayouts6) {
    this.rootView = rootView;
    this.adAppIcons = adAppIcons;
    this.adBodys = adBodys;
    this.adCallToActionss = adCallToActionss;
    this.adChoicesContainer = adChoicesContainer;
    this.adHeadlines = adHeadlines;
    this.adMedias = adMedias;
    this.constraintLayouts6 = constraintLayouts6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeNativeShimmerSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeNativeShimmerSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so bind gets this layout's root rather than the parent.
    // Attaching is done afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.large_native_shimmer_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeNativeShimmerSplashBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.ad_app_icons;
      // Typed as View, so callers wanting widget-specific methods must cast this field themselves.
      View adAppIcons = ViewBindings.findChildViewById(rootView, id);
      if (adAppIcons == null) {
        break missingId;
      }

      id = R.id.ad_bodys;
      View adBodys = ViewBindings.findChildViewById(rootView, id);
      if (adBodys == null) {
        break missingId;
      }

      id = R.id.ad_call_to_actionss;
      View adCallToActionss = ViewBindings.findChildViewById(rootView, id);
      if (adCallToActionss == null) {
        break missingId;
      }

      id = R.id.ad_choices_container;
      // The assignment casts to LinearLayout, so a different view class under ad_choices_container
      // throws ClassCastException instead of reporting a missing view.
      LinearLayout adChoicesContainer = ViewBindings.findChildViewById(rootView, id);
      if (adChoicesContainer == null) {
        break missingId;
      }

      id = R.id.ad_headlines;
      View adHeadlines = ViewBindings.findChildViewById(rootView, id);
      if (adHeadlines == null) {
        break missingId;
      }

      id = R.id.ad_medias;
      View adMedias = ViewBindings.findChildViewById(rootView, id);
      if (adMedias == null) {
        break missingId;
      }

      id = R.id.constraintLayouts6;
      // constraintLayouts6 is a child found by id, distinct from the root that getRoot() returns.
      ConstraintLayout constraintLayouts6 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayouts6 == null) {
        break missingId;
      }

      // Reached only after all seven lookups return non-null. The root must be a ConstraintLayout
      // or this cast throws.
      return new LargeNativeShimmerSplashBinding((ConstraintLayout) rootView, adAppIcons, adBodys,
          adCallToActionss, adChoicesContainer, adHeadlines, adMedias, constraintLayouts6);
    }
    // With ad_headlines missing, the four earlier lookups succeeded, id is R.id.ad_headlines, and
    // ad_medias and constraintLayouts6 are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
