/*
 * Wraps an inflated hd_list_item layout, holding its ConstraintLayout root plus the img2 and
 * sizeStr views so callers reach them without repeated lookups. Both inflate overloads build the
 * view tree and hand it to bind, which looks each child up by id and throws if one is absent.
 */
package com.example.alldocumentviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.alldocumentviewer.R;

public final class HdListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final TextView sizeStr;

  private HdListItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView img2,
      @NonNull TextView sizeStr) {
    this.rootView = rootView;
    this.img2 = img2;
    this.sizeStr = sizeStr;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HdListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HdListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build fitting layout params, and attaching
    // happens separately below. A true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.hd_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HdListItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.img2;
      ImageView img2 = ViewBindings.findChildViewById(rootView, id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.sizeStr;
      TextView sizeStr = ViewBindings.findChildViewById(rootView, id);
      if (sizeStr == null) {
        break missingId;
      }

      // This is reached only when both lookups succeed. The root must be a ConstraintLayout or
      // this cast throws ClassCastException.
      return new HdListItemBinding((ConstraintLayout) rootView, img2, sizeStr);
    }
    // id still holds the last id tried, so the message names the first missing view. For example,
    // if img2 is absent, id stays R.id.img2 and sizeStr is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
