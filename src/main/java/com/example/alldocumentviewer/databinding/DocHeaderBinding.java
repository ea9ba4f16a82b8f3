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

/**
 * Binds R.layout.doc_header: a ConstraintLayout root with two ImageViews and a TextView. Besides
 * the inflate path, ActivityPdfReaderBinding.bind calls bind on the included header view it finds,
 * so a failure here also ends that outer binding. bind throws NullPointerException naming the
 * first child it cannot find.
 */
public final class DocHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView docName;

  @NonNull
  public final ImageView menuIcon;

  private DocHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton,
      @NonNull TextView docName, @NonNull ImageView menuIcon) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.docName = docName;
    this.menuIcon = menuIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.doc_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each id is set before its lookup, so a break out of this block leaves id at the missing view
    // for the message below.
    missingId: {
      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.docName;
      TextView docName = ViewBindings.findChildViewById(rootView, id);
      if (docName == null) {
        break missingId;
      }

      id = R.id.menuIcon;
      ImageView menuIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuIcon == null) {
        break missingId;
      }

      // When called from ActivityPdfReaderBinding, rootView is the view found by id pdfHeader, so
      // that view must itself be a ConstraintLayout or this cast throws ClassCastException.
      return new DocHeaderBinding((ConstraintLayout) rootView, backButton, docName, menuIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
