/*
 * Binds the large_native_splash_ad layout, whose root is a Mobile Ads NativeAdView holding
 * advertiser, icon, call-to-action, headline, label and media views plus two nested
 * ConstraintLayouts. inflate builds the tree, and bind resolves the eight children by id before
 * wrapping them. The root is exposed twice, through getRoot() and the unifiedNativeAdView field,
 * and both hold the same NativeAdView object. A missing child stops bind with an exception naming
 * it.
 */
package com.example.alldocumentviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.alldocumentviewer.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class LargeNativeSplashAdBinding implements ViewBinding {
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final TextView adAdvertiser;

  @NonNull
  public final ImageView adAppIcon;

  @NonNull
  public final Button adCallToAction;

  @NonNull
  public final TextView adHeadline;

  @NonNull
  public final TextView adLabel;

  @NonNull
  public final MediaView adMedia;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final ConstraintLayout constraintLayout7;

  /**
   * This field is the same object as rootView. It is set from the root cast in bind, not by a
   * lookup.
   */
  @NonNull
  public final NativeAdView unifiedNativeAdView;

  private LargeNativeSplashAdBinding(@NonNull NativeAdView rootView,
      @NonNull TextView adAdvertiser, @NonNull ImageView adAppIcon,
      @NonNull Button adCallToAction, @NonNull TextView adHeadline, @NonNull TextView adLabel,
      @NonNull MediaView adMedia, @NonNull ConstraintLayout constraintLayout3,
      @NonNull ConstraintLayout constraintLayout7, @NonNull NativeAdView unifiedNativeAdView) {
    this.rootView = rootView;
    this.adAdvertiser = adAdvertiser;
    this.adAppIcon = adAppIcon;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.adLabel = adLabel;
    this.adMedia = adMedia;
    this.constraintLayout3 = constraintLayout3;
    this.constraintLayout7 = constraintLayout7;
    this.unifiedNativeAdView = unifiedNativeAdView;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeNativeSplashAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeNativeSplashAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so that bind receives the NativeAdView root rather than the
    // parent. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.large_native_splash_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeNativeSplashAdBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.ad_advertiser;
      TextView adAdvertiser = ViewBindings.findChildViewById(rootView, id);
      if (adAdvertiser == null) {
        break missingId;
      }

      id = R.id.ad_app_icon;
      ImageView adAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (adAppIcon == null) {
        break missingId;
      }

      id = R.id.ad_call_to_action;
      Button adCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (adCallToAction == null) {
        break missingId;
      }

      id = R.id.ad_headline;
      TextView adHeadline = ViewBindings.findChildViewById(rootView, id);
      if (adHeadline == null) {
        break missingId;
      }

      id = R.id.adLabel;
      TextView adLabel = ViewBindings.findChildViewById(rootView, id);
      if (adLabel == null) {
        break missingId;
      }

      id = R.id.ad_media;
      // adMedia must be a MediaView; a different class under ad_media throws ClassCastException on
      // assignment.
      MediaView adMedia = ViewBindings.findChildViewById(rootView, id);
      if (adMedia == null) {
        break missingId;
      }

      id = R.id.constraintLayout3;
      ConstraintLayout constraintLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout3 == null) {
        break missingId;
      }

      id = R.id.constraintLayout7;
      ConstraintLayout constraintLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout7 == null) {
        break missingId;
      }

      // The root fills unifiedNativeAdView with no lookup. The cast throws ClassCastException if
      // the layout root is not a NativeAdView, and it runs only after all eight child lookups have
      // passed.
      NativeAdView unifiedNativeAdView = (NativeAdView) rootView;

      // The root is cast again for rootView, so both fields hold one instance.
      return new LargeNativeSplashAdBinding((NativeAdView) rootView, adAdvertiser, adAppIcon,
          adCallToAction, adHeadline, adLabel, adMedia, constraintLayout3, constraintLayout7,
          unifiedNativeAdView);
    }
    // The message names only the first id that failed. For example, a missing adLabel after four
    // successful lookups leaves id = R.id.adLabel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
