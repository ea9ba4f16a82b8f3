/*
 * Wraps the view tree of R.layout.activity_pdf_reader: a root ConstraintLayout holding a PDFView
 * and an included header that DocHeaderBinding binds. Both inflate overloads end in bind, and bind
 * can also be called on a root inflated elsewhere. bind resolves every required child by id and
 * throws NullPointerException naming the first one it cannot find, so a returned instance never
 * holds a null view.
 */
package com.example.alldocumentviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.alldocumentviewer.R;
import com.github.barteksc.pdfviewer.PDFView;

public final class ActivityPdfReaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DocHeaderBinding pdfHeader;

  @NonNull
  public final PDFView pdfView;

  private ActivityPdfReaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull DocHeaderBinding pdfHeader, @NonNull PDFView pdfView) {
    this.rootView = rootView;
    this.pdfHeader = pdfHeader;
    this.pdfView = pdfView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPdfReaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPdfReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here and the view is never attached at this point;
    // attaching happens through addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_pdf_reader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPdfReaderBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break out of this block leaves id at the first
    // missing view, and the code after the block reports that id.
    missingId: {
      id = R.id.pdfHeader;
      View pdfHeader = ViewBindings.findChildViewById(rootView, id);
      if (pdfHeader == null) {
        break missingId;
      }
      // DocHeaderBinding.bind checks the header's own three children and throws its own missing-id
      // exception if one of them is absent.
      DocHeaderBinding binding_pdfHeader = DocHeaderBinding.bind(pdfHeader);

      id = R.id.pdfView;
      PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      return new ActivityPdfReaderBinding((ConstraintLayout) rootView, binding_pdfHeader, pdfView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
