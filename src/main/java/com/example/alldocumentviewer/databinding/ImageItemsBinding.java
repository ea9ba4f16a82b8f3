/*
 * Holds the views of one image_items layout: a MaterialCardView root containing the imageCheckbox
 * checkbox, the imgBitmap image and the pageno text. inflate creates the tree and delegates to
 * bind, which resolves the three children by id and throws if any is missing, so a returned
 * binding has every field set.
 */
package com.example.alldocumentviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.alldocumentviewer.R;
import com.google.android.material.card.MaterialCardView;

public final class ImageItemsBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final CheckBox imageCheckbox;

  @NonNull
  public final ImageView imgBitmap;

  @NonNull
  public final TextView pageno;

  private ImageItemsBinding(@NonNull MaterialCardView rootView, @NonNull CheckBox imageCheckbox,
      @NonNull ImageView imgBitmap, @NonNull TextView pageno) {
    this.rootView = rootView;
    this.imageCheckbox = imageCheckbox;
    this.imgBitmap = imgBitmap;
    this.pageno = pageno;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call so that bind receives this layout's own root
    // rather than the parent. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.image_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageItemsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.imageCheckbox;
      CheckBox imageCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (imageCheckbox == null) {
        break missingId;
      }

      id = R.id.imgBitmap;
      ImageView imgBitmap = ViewBindings.findChildViewById(rootView, id);
      if (imgBitmap == null) {
        break missingId;
      }

      id = R.id.pageno;
      TextView pageno = ViewBindings.findChildViewById(rootView, id);
      if (pageno == null) {
        break missingId;
      }

      // The cast requires the layout root to be a MaterialCardView; any other root type throws
      // ClassCastException here.
      return new ImageItemsBinding((MaterialCardView) rootView, imageCheckbox, imgBitmap, pageno);
    }
    // Converts the failing id to its resource name. For example, a missing pageno leaves id =
    // R.id.pageno after the first two lookups succeed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
