/*
 * Binds the fragment_recent layout to three plain views plus a nested binding, all under a
 * ConstraintLayout root. inflate builds the tree and passes it to bind. bind looks up each child
 * by ID and stops at the first null. One child is not stored as a view. It is handed to
 * SearchBarLayoutBinding.bind, and the resulting binding becomes a field. The private constructor
 * runs only when every lookup succeeded. Otherwise a NullPointerException names the missing
 * resource.
 */
package com.example.alldocumentviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.alldocumentviewer.R;

public final class FragmentRecentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView noRecent;

  /**
   * A binding object rather than a view, built from the child with ID recentSearchBar. Its views
   * are reached through this object.
   */
  @NonNull
  public final SearchBarLayoutBinding recentSearchBar;

  @NonNull
  public final RecyclerView rvRecentFile;

  private FragmentRecentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull ImageView noRecent,
      @NonNull SearchBarLayoutBinding recentSearchBar, @NonNull RecyclerView rvRecentFile) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.noRecent = noRecent;
    this.recentSearchBar = recentSearchBar;
    this.rvRecentFile = rvRecentFile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's XML layout params are not applied at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The later addView needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_recent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecentBinding bind(@NonNull View rootView) {
    // Kept past the block so the failure path can name whichever lookup broke out.
    int id;
    missingId: {
      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.noRecent;
      ImageView noRecent = ViewBindings.findChildViewById(rootView, id);
      if (noRecent == null) {
        break missingId;
      }

      id = R.id.recentSearchBar;
      // Fetched as a plain View because it is not kept directly. Only its presence is checked
      // before it is wrapped in its own binding.
      View recentSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (recentSearchBar == null) {
        break missingId;
      }
      // Runs only after the null check above, so SearchBarLayoutBinding.bind always receives a
      // found view.
      SearchBarLayoutBinding binding_recentSearchBar = SearchBarLayoutBinding.bind(recentSearchBar);

      id = R.id.rvRecentFile;
      RecyclerView rvRecentFile = ViewBindings.findChildViewById(rootView, id);
      if (rvRecentFile == null) {
        break missingId;
      }

      // All four lookups passed. A root that is not a ConstraintLayout throws ClassCastException
      // here.
      return new FragmentRecentBinding((ConstraintLayout) rootView, frameLayout, noRecent,
          binding_recentSearchBar, rvRecentFile);
    }
    // Resource name of the missing ID, used as the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
