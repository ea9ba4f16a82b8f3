/*
 * Binds the include_small_native_ad layout: a ConstraintLayout root holding a ShimmerFrameLayout,
 * an icon, body and headline text, a MaterialButton, a MediaView, a RatingBar and the ads text.
 * inflate builds the tree, and bind fills the eight fields by looking up each id in turn, so a
 * binding exists only when all eight children are present. Snake_case ids such as ad_app_icon map
 * to camelCase fields, while ShimmerContainerSmall keeps the capital letter of its id.
 */
package com.example.alldocumentviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.alldocumentviewer.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.material.button.MaterialButton;

public final class IncludeSmallNativeAdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShimmerFrameLayout ShimmerContainerSmall;

  @NonNull
  public final ImageFilterView adAppIcon;

  @NonNull
  public final TextView adBody;

  @NonNull
  public final MaterialButton adCallToAction;

  @NonNull
  public final TextView adHeadline;

  @NonNull
  public final MediaView adMedia;

  @NonNull
  public final RatingBar adStars;

  @NonNull
  public final TextView ads;

  private IncludeSmallNativeAdBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShimmerFrameLayout ShimmerContainerSmall, @NonNull ImageFilterView adAppIcon,
      @NonNull TextView adBody, @NonNull MaterialButton adCallToAction,
      @NonNull TextView adHeadline, @NonNull MediaView adMedia, @NonNull RatingBar adStars,
      @NonNull TextView ads) {
    this.rootView = rootView;
    this.ShimmerContainerSmall = ShimmerContainerSmall;
    this.adAppIcon = adAppIcon;
    this.adBody = adBody;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.adMedia = adMedia;
    this.adStars = adStars;
    this.ads = ads;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeSmallNativeAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeSmallNativeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so that bind receives this layout's root. When attachToParent is
    // true, the root is added to parent afterwards, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.include_small_native_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeSmallNativeAdBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.ShimmerContainerSmall;
      ShimmerFrameLayout ShimmerContainerSmall = ViewBindings.findChildViewById(rootView, id);
      if (ShimmerContainerSmall == null) {
        break missingId;
      }

      id = R.id.ad_app_icon;
      // The generic lookup casts to the declared type on assignment. A view of another class under
      // this id therefore throws ClassCastException instead of taking the missing-view path.
      ImageFilterView adAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (adAppIcon == null) {
        break missingId;
      }

      id = R.id.ad_body;
      TextView adBody = ViewBindings.findChildViewById(rootView, id);
      if (adBody == null) {
        break missingId;
      }

      id = R.id.ad_call_to_action;
      MaterialButton adCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (adCallToAction == null) {
        break missingId;
      }

      id = R.id.ad_headline;
      TextView adHeadline = ViewBindings.findChildViewById(rootView, id);
      if (adHeadline == null) {
        break missingId;
      }

      id = R.id.ad_media;
      // adMedia must be a MediaView from the Mobile Ads library; the same assignment cast applies.
      MediaView adMedia = ViewBindings.findChildViewById(rootView, id);
      if (adMedia == null) {
        break missingId;
      }

      id = R.id.ad_stars;
      RatingBar adStars = ViewBindings.findChildViewById(rootView, id);
      if (adStars == null) {
        break missingId;
      }

      id = R.id.ads;
      TextView ads = ViewBindings.findChildViewById(rootView, id);
      if (ads == null) {
        break missingId;
      }

      // All eight lookups have succeeded by this point. The root must be a ConstraintLayout for
      // this cast.
      return new IncludeSmallNativeAdBinding((ConstraintLayout) rootView, ShimmerContainerSmall,
          adAppIcon, adBody, adCallToAction, adHeadline, adMedia, adStars, ads);
    }
    // Only the first absent id is reported. With ad_media missing, the message names ad_media even
    // if ad_stars or ads are missing too, because those are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
