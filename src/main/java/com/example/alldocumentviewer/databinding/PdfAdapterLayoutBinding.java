/*
 * Gives typed access to the views of the pdf_adapter_layout layout, whose root is a
 * ConstraintLayout. Both inflate overloads build the tree and pass it to bind. bind resolves each
 * required child by ID before calling the private constructor, so no field of an instance is null.
 * Unlike the other children, docDetails is not looked up: it is the root itself.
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

public final class PdfAdapterLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout docDetails;

  @NonNull
  public final ImageView docIcon;

  @NonNull
  public final ImageView docOptions;

  @NonNull
  public final TextView fileDate;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final TextView fileSize;

  private PdfAdapterLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout docDetails, @NonNull ImageView docIcon,
      @NonNull ImageView docOptions, @NonNull TextView fileDate, @NonNull TextView fileName,
      @NonNull TextView fileSize) {
    this.rootView = rootView;
    this.docDetails = docDetails;
    this.docIcon = docIcon;
    this.docOptions = docOptions;
    this.fileDate = fileDate;
    this.fileName = fileName;
    this.fileSize = fileSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdfAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater ignores the root's layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdfAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root LayoutParams for that parent.
    // addView then attaches it only on request, and parent must be non-null in that case.
    View root = inflater.inflate(R.layout.pdf_adapter_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdfAdapterLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root doubles as docDetails, so docDetails and getRoot return the same object. A root
      // that is not a ConstraintLayout throws ClassCastException here, before any lookup.
      ConstraintLayout docDetails = (ConstraintLayout) rootView;

      // id always holds the ID being searched. If fileDate is absent, the break leaves id equal to
      // R.id.fileDate and the message below names that view, whether or not later views exist.
      id = R.id.docIcon;
      ImageView docIcon = ViewBindings.findChildViewById(rootView, id);
      if (docIcon == null) {
        break missingId;
      }

      id = R.id.docOptions;
      ImageView docOptions = ViewBindings.findChildViewById(rootView, id);
      if (docOptions == null) {
        break missingId;
      }

      id = R.id.fileDate;
      TextView fileDate = ViewBindings.findChildViewById(rootView, id);
      if (fileDate == null) {
        break missingId;
      }

      id = R.id.fileName;
      TextView fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.fileSize;
      TextView fileSize = ViewBindings.findChildViewById(rootView, id);
      if (fileSize == null) {
        break missingId;
      }

      return new PdfAdapterLayoutBinding((ConstraintLayout) rootView, docDetails, docIcon,
          docOptions, fileDate, fileName, fileSize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
