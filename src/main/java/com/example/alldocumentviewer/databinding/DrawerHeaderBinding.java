package com.example.alldocumentviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.alldocumentviewer.R;

/**
 * Gives typed access to R.layout.drawer_header: a LinearLayout root with six TextViews. Both
 * inflate overloads hand the root to bind, which can also take a root inflated elsewhere. bind
 * finds each TextView by id in declaration order and throws NullPointerException naming the first
 * missing one, so either all six fields are set or no instance exists.
 */
public final class DrawerHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appLang;

  @NonNull
  public final TextView bookmark;

  @NonNull
  public final TextView moreApp;

  @NonNull
  public final TextView privacyPolicy;

  @NonNull
  public final TextView rateUs;

  @NonNull
  public final TextView shareApp;

  private DrawerHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView appLang,
      @NonNull TextView bookmark, @NonNull TextView moreApp, @NonNull TextView privacyPolicy,
      @NonNull TextView rateUs, @NonNull TextView shareApp) {
    this.rootView = rootView;
    this.appLang = appLang;
    this.bookmark = bookmark;
    this.moreApp = moreApp;
    this.privacyPolicy = privacyPolicy;
    this.rateUs = rateUs;
    this.shareApp = shareApp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attach false keeps its layout params without adding the view;
    // addView below attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.drawer_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each id is written before its search, so breaking out leaves id at the absent view; only the
    // first of several missing views is reported.
    missingId: {
      id = R.id.appLang;
      TextView appLang = ViewBindings.findChildViewById(rootView, id);
      if (appLang == null) {
        break missingId;
      }

      id = R.id.bookmark;
      TextView bookmark = ViewBindings.findChildViewById(rootView, id);
      if (bookmark == null) {
        break missingId;
      }

      id = R.id.moreApp;
      TextView moreApp = ViewBindings.findChildViewById(rootView, id);
      if (moreApp == null) {
        break missingId;
      }

      id = R.id.privacyPolicy;
      TextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.rateUs;
      TextView rateUs = ViewBindings.findChildViewById(rootView, id);
      if (rateUs == null) {
        break missingId;
      }

      id = R.id.shareApp;
      TextView shareApp = ViewBindings.findChildViewById(rootView, id);
      if (shareApp == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException.
      return new DrawerHeaderBinding((LinearLayout) rootView, appLang, bookmark, moreApp,
          privacyPolicy, rateUs, shareApp);
    }
    // Resolves the id to its resource name, for example package:id/shareApp, so the exception
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
