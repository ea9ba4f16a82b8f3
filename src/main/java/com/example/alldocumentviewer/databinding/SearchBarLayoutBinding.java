/*
 * Gives typed access to the views of the search_bar_layout layout: a ConstraintLayout root with
 * one EditText and three ImageViews. Both inflate overloads build the tree and pass it to bind.
 * bind finds each child by ID and builds the binding only if none is missing.
 */
package com.example.alldocumentviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.alldocumentviewer.R;

public final class SearchBarLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText editTextFav;

  @NonNull
  public final ImageView mic;

  @NonNull
  public final ImageView searchFavDoc;

  @NonNull
  public final ImageView sortDoc;

  private SearchBarLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull EditText editTextFav,
      @NonNull ImageView mic, @NonNull ImageView searchFavDoc, @NonNull ImageView sortDoc) {
    this.rootView = rootView;
    this.editTextFav = editTextFav;
    this.mic = mic;
    this.searchFavDoc = searchFavDoc;
    this.sortDoc = sortDoc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater ignores the root's layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent is used only to build LayoutParams for the root. Attaching is done by the
    // addView below and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.search_bar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBarLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the ID under lookup. When editTextFav, mic, searchFavDoc or sortDoc is missing,
    // the first one in that order is named in the exception.
    missingId: {
      id = R.id.editTextFav;
      EditText editTextFav = ViewBindings.findChildViewById(rootView, id);
      if (editTextFav == null) {
        break missingId;
      }

      id = R.id.mic;
      ImageView mic = ViewBindings.findChildViewById(rootView, id);
      if (mic == null) {
        break missingId;
      }

      id = R.id.searchFavDoc;
      ImageView searchFavDoc = ViewBindings.findChildViewById(rootView, id);
      if (searchFavDoc == null) {
        break missingId;
      }

      id = R.id.sortDoc;
      ImageView sortDoc = ViewBindings.findChildViewById(rootView, id);
      if (sortDoc == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new SearchBarLayoutBinding((ConstraintLayout) rootView, editTextFav, mic, searchFavDoc,
          sortDoc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
