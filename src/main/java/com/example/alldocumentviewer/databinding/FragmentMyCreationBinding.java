/*
 * Holds the three views of the fragment_my_creation layout under a ConstraintLayout root. An
 * inflate overload builds the tree, and bind resolves each child by ID. Then the private
 * constructor stores them in final fields. A missing child ends bind with a NullPointerException
 * naming its resource instead of producing a partial binding.
 */
package com.example.alldocumentviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.alldocumentviewer.R;

public final class FragmentMyCreationBinding implements ViewBinding {
  /**
   * Top of the view tree. bind casts the root to ConstraintLayout, so the layout must start with
   * one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final RecyclerView myCreationRv;

  @NonNull
  public final LinearLayout noItemContainer;

  private FragmentMyCreationBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull RecyclerView myCreationRv,
      @NonNull LinearLayout noItemContainer) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.myCreationRv = myCreationRv;
    this.noItemContainer = noItemContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyCreationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout params are not applied at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyCreationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only provides layout params. The later addView requires
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_my_creation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyCreationBinding bind(@NonNull View rootView) {
    // Survives the break so the failure path knows which of the three lookups missed.
    int id;
    missingId: {
      // First miss wins. If frameLayout and noItemContainer are both absent, the message names
      // frameLayout.
      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.myCreationRv;
      RecyclerView myCreationRv = ViewBindings.findChildViewById(rootView, id);
      if (myCreationRv == null) {
        break missingId;
      }

      id = R.id.noItemContainer;
      LinearLayout noItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (noItemContainer == null) {
        break missingId;
      }

      // Reached only when all three views exist. A root of another type throws ClassCastException
      // at this cast.
      return new FragmentMyCreationBinding((ConstraintLayout) rootView, frameLayout, myCreationRv,
          noItemContainer);
    }
    // Turns the integer ID into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
