/*
 * Connects the fragment_password_encrypted layout to three typed views under a ConstraintLayout
 * root. inflate creates the tree and calls bind. bind finds each child by ID in order and breaks
 * out on the first null. When all three are found, the private constructor stores them in final
 * fields. A NullPointerException naming the absent resource is thrown otherwise.
 */
package com.example.alldocumentviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.alldocumentviewer.R;

public final class FragmentPasswordEncryptedBinding implements ViewBinding {
  /**
   * Outer view, cast to ConstraintLayout in bind, so the layout's top element must be that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final RecyclerView passRV;

  @NonNull
  public final ProgressBar progressBar;

  private FragmentPasswordEncryptedBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull RecyclerView passRV,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.passRV = passRV;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPasswordEncryptedBinding inflate(@NonNull LayoutInflater inflater) {
    // Parent is null, so no layout params are generated for the root from its XML attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPasswordEncryptedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout params during inflation. Attaching happens through
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_password_encrypted, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPasswordEncryptedBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup so the code after the block can report which view was
    // missing.
    int id;
    missingId: {
      // Checks stop at the first absent view. If passRV and progressBar are both missing, only
      // passRV is reported.
      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.passRV;
      RecyclerView passRV = ViewBindings.findChildViewById(rootView, id);
      if (passRV == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // All three lookups succeeded. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new FragmentPasswordEncryptedBinding((ConstraintLayout) rootView, frameLayout, passRV,
          progressBar);
    }
    // Resource name instead of the raw integer, for a readable error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
