/*
 * Wraps R.layout.fragment_show_pdf_images and exposes a MaterialButton, download, and a
 * RecyclerView, showImageRV, next to the ConstraintLayout root. The inflate methods build the
 * views and pass the root to bind. bind requires both children and throws a NullPointerException
 * carrying the resource name of the first one missing.
 */
package com.example.alldocumentviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.alldocumentviewer.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentShowPdfImagesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton download;

  @NonNull
  public final RecyclerView showImageRV;

  private FragmentShowPdfImagesBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton download, @NonNull RecyclerView showImageRV) {
    this.rootView = rootView;
    this.download = download;
    this.showImageRV = showImageRV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShowPdfImagesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back detached and without layout parameters from the
    // XML root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShowPdfImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout parameters; attaching happens in the next step, so
    // bind runs on the same tree either way.
    View root = inflater.inflate(R.layout.fragment_show_pdf_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShowPdfImagesBinding bind(@NonNull View rootView) {
    int id;
    // download is checked before showImageRV, so if both are absent the error names download.
    missingId: {
      id = R.id.download;
      MaterialButton download = ViewBindings.findChildViewById(rootView, id);
      if (download == null) {
        break missingId;
      }

      id = R.id.showImageRV;
      RecyclerView showImageRV = ViewBindings.findChildViewById(rootView, id);
      if (showImageRV == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other type throws
      // ClassCastException.
      return new FragmentShowPdfImagesBinding((ConstraintLayout) rootView, download, showImageRV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
