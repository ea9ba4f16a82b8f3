/*
 * Wraps the list_item_filter layout. Its FrameLayout root holds one required CircleImageView from
 * the circleimageview library. inflate builds the tree and passes it to bind. bind finds that
 * single child by ID and then calls the private constructor. If the child is absent, bind throws a
 * NullPointerException with its resource name.
 */
package com.example.alldocumentviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.alldocumentviewer.R;
import de.hdodenhof.circleimageview.CircleImageView;

public final class ListItemFilterBinding implements ViewBinding {
  /**
   * Root view. bind casts it to FrameLayout, so the layout must start with one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircleImageView circularImage;

  private ListItemFilterBinding(@NonNull FrameLayout rootView,
      @NonNull CircleImageView circularImage) {
    this.rootView = rootView;
    this.circularImage = circularImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes are not turned into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, the parent must be non-null for the explicit addView.
    View root = inflater.inflate(R.layout.list_item_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemFilterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only lookup. On a miss, id still holds R.id.circularImage, and that ID is what gets
      // reported.
      id = R.id.circularImage;
      CircleImageView circularImage = ViewBindings.findChildViewById(rootView, id);
      if (circularImage == null) {
        break missingId;
      }

      // A root of a type other than FrameLayout fails at this cast with ClassCastException.
      return new ListItemFilterBinding((FrameLayout) rootView, circularImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
