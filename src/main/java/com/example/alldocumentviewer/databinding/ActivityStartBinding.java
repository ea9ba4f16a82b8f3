package com.example.alldocumentviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.alldocumentviewer.R;

/**
 * Binds R.layout.activity_start: a LinearLayout root with a ProgressBar, a FrameLayout, a
 * CheckBox, a TextView and an AppCompatButton. inflate creates the view tree and forwards its root
 * to bind, and bind resolves each child by id in a fixed order. A missing child ends binding with
 * a NullPointerException naming its id, so an instance exists only when all five views were found.
 */
public final class ActivityStartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar animationView;

  @NonNull
  public final FrameLayout nativeAdView;

  @NonNull
  public final CheckBox privacyChk;

  @NonNull
  public final TextView privacyText;

  @NonNull
  public final AppCompatButton startButton;

  private ActivityStartBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar animationView,
      @NonNull FrameLayout nativeAdView, @NonNull CheckBox privacyChk,
      @NonNull TextView privacyText, @NonNull AppCompatButton startButton) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.nativeAdView = nativeAdView;
    this.privacyChk = privacyChk;
    this.privacyText = privacyText;
    this.startButton = startButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params with attach false; attaching is left to addView
    // below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStartBinding bind(@NonNull View rootView) {
    int id;
    // The id variable is updated before each lookup, so on a break it still holds the id whose
    // view was not found, and the message after the block names that id.
    missingId: {
      id = R.id.animationView;
      ProgressBar animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.nativeAdView;
      FrameLayout nativeAdView = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdView == null) {
        break missingId;
      }

      // Layout ids written with underscores, privacy_chk here and privacy_text below, map to the
      // camelCase fields privacyChk and privacyText.
      id = R.id.privacy_chk;
      CheckBox privacyChk = ViewBindings.findChildViewById(rootView, id);
      if (privacyChk == null) {
        break missingId;
      }

      id = R.id.privacy_text;
      TextView privacyText = ViewBindings.findChildViewById(rootView, id);
      if (privacyText == null) {
        break missingId;
      }

      id = R.id.startButton;
      AppCompatButton startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; a different root type throws
      // ClassCastException here.
      return new ActivityStartBinding((LinearLayout) rootView, animationView, nativeAdView,
          privacyChk, privacyText, startButton);
    }
    // The message carries the resource name, such as package:id/startButton, rather than the bare
    // number, so a missing view is easy to find in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
