/*
 * Wraps the layout_app_open_loading layout, which exposes no child views, so the binding holds
 * only its ConstraintLayout root.
 */
package com.example.alldocumentviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.alldocumentviewer.R;

public final class LayoutAppOpenLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private LayoutAppOpenLoadingBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAppOpenLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAppOpenLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens below rather than in the inflater so that bind gets this layout's root. A
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_app_open_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAppOpenLoadingBinding bind(@NonNull View rootView) {
    // With no children to look up, this check and the cast are the only failure paths. A null root
    // throws NullPointerException with the message rootView, and a root that is not a
    // ConstraintLayout throws ClassCastException on the next line.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutAppOpenLoadingBinding((ConstraintLayout) rootView);
  }
}
