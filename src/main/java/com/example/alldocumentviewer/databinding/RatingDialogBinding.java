/*
 * Gives typed access to the views of the rating_dialog layout: a LinearLayout root holding text
 * views, an image and a RatingBar. Both inflate overloads build the tree and pass it to bind. bind
 * resolves all six children by ID before the private constructor runs, so an instance never holds
 * a null field. The same bind works on a tree inflated by other code.
 */
package com.example.alldocumentviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.alldocumentviewer.R;

public final class RatingDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView desc1;

  @NonNull
  public final TextView desc2;

  @NonNull
  public final ImageView descImg;

  @NonNull
  public final TextView rate;

  @NonNull
  public final RatingBar ratingBar;

  private RatingDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull TextView desc1, @NonNull TextView desc2, @NonNull ImageView descImg,
      @NonNull TextView rate, @NonNull RatingBar ratingBar) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.desc1 = desc1;
    this.desc2 = desc2;
    this.descImg = descImg;
    this.rate = rate;
    this.ratingBar = ratingBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RatingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false gives the root LayoutParams for the parent
    // without adding it. The addView below does the adding, and it needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.rating_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatingDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order: cancel, desc1, desc2, descImg, rate, ratingBar. The first null
    // breaks out with id set to that view's ID, so later views are not checked.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.desc1;
      TextView desc1 = ViewBindings.findChildViewById(rootView, id);
      if (desc1 == null) {
        break missingId;
      }

      id = R.id.desc2;
      TextView desc2 = ViewBindings.findChildViewById(rootView, id);
      if (desc2 == null) {
        break missingId;
      }

      id = R.id.descImg;
      ImageView descImg = ViewBindings.findChildViewById(rootView, id);
      if (descImg == null) {
        break missingId;
      }

      id = R.id.rate;
      TextView rate = ViewBindings.findChildViewById(rootView, id);
      if (rate == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root passed in is a LinearLayout.
      return new RatingDialogBinding((LinearLayout) rootView, cancel, desc1, desc2, descImg, rate,
          ratingBar);
    }
    // getResourceName maps the ID to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
