package com.example.alldocumentviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.alldocumentviewer.R;

/**
 * Holds the views of R.layout.fragment_favorite: a ConstraintLayout root with a Group, a
 * FrameLayout, an ImageView, a RecyclerView and an included search bar wrapped in
 * SearchBarLayoutBinding. inflate builds the tree and passes its root to bind. bind finds each
 * child by id in declaration order, binds the search bar's included root as a nested binding, and
 * throws NullPointerException naming the first child it cannot find.
 */
public final class FragmentFavoriteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group, a helper that refers to other views by id rather than containing
   * them.
   */
  @NonNull
  public final Group favItemGroup;

  @NonNull
  public final SearchBarLayoutBinding favSearchBar;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView noFavIcon;

  @NonNull
  public final RecyclerView rvFavFile;

  private FragmentFavoriteBinding(@NonNull ConstraintLayout rootView, @NonNull Group favItemGroup,
      @NonNull SearchBarLayoutBinding favSearchBar, @NonNull FrameLayout frameLayout,
      @NonNull ImageView noFavIcon, @NonNull RecyclerView rvFavFile) {
    this.rootView = rootView;
    this.favItemGroup = favItemGroup;
    this.favSearchBar = favSearchBar;
    this.frameLayout = frameLayout;
    this.noFavIcon = noFavIcon;
    this.rvFavFile = rvFavFile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attach stays false; the addView below attaches the
    // view and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoriteBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its search, so breaking out leaves id at the missing view, and the
    // code after the block reports it.
    missingId: {
      id = R.id.favItemGroup;
      Group favItemGroup = ViewBindings.findChildViewById(rootView, id);
      if (favItemGroup == null) {
        break missingId;
      }

      id = R.id.favSearchBar;
      // Found as a plain View because it is only the root of the included search bar; the next
      // check and SearchBarLayoutBinding.bind produce the nested binding stored in favSearchBar.
      View favSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (favSearchBar == null) {
        break missingId;
      }
      SearchBarLayoutBinding binding_favSearchBar = SearchBarLayoutBinding.bind(favSearchBar);

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.noFavIcon;
      ImageView noFavIcon = ViewBindings.findChildViewById(rootView, id);
      if (noFavIcon == null) {
        break missingId;
      }

      id = R.id.rvFavFile;
      RecyclerView rvFavFile = ViewBindings.findChildViewById(rootView, id);
      if (rvFavFile == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException.
      return new FragmentFavoriteBinding((ConstraintLayout) rootView, favItemGroup,
          binding_favSearchBar, frameLayout, noFavIcon, rvFavFile);
    }
    // Converts the failing id to its resource name, for example package:id/rvFavFile, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
