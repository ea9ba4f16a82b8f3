/*
 * Gives typed final fields for the six views of the fragment_pdf_to_images layout under a
 * ConstraintLayout root. inflate builds the tree and defers to bind. bind looks up each child by
 * ID, breaking out of the labeled block at the first null. The private constructor runs only when
 * every lookup succeeds. Otherwise the last assigned ID is resolved to its resource name and
 * thrown as a NullPointerException.
 */
package com.example.alldocumentviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.alldocumentviewer.R;

public final class FragmentPdfToImagesBinding implements ViewBinding {
  /**
   * Root returned by getRoot. bind casts it to ConstraintLayout, so the layout's top element must
   * match.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final AppCompatButton getpdf;

  @NonNull
  public final CardView nativead;

  @NonNull
  public final RecyclerView pdfToImagesRv;

  @NonNull
  public final ProgressBar progressBar;

  private FragmentPdfToImagesBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout container, @NonNull FrameLayout frameLayout,
      @NonNull AppCompatButton getpdf, @NonNull CardView nativead,
      @NonNull RecyclerView pdfToImagesRv, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.container = container;
    this.frameLayout = frameLayout;
    this.getpdf = getpdf;
    this.nativead = nativead;
    this.pdfToImagesRv = pdfToImagesRv;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPdfToImagesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and parentless; the root's layout_ attributes from XML are not applied
    // until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPdfToImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only shapes layout params. When attachToParent is
    // true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.fragment_pdf_to_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPdfToImagesBinding bind(@NonNull View rootView) {
    // Left holding the failing ID after a break, which the code after the block turns into a
    // message.
    int id;
    missingId: {
      // Only the first missing view is named. If container and progressBar are both absent, the
      // error cites container.
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.getpdf;
      AppCompatButton getpdf = ViewBindings.findChildViewById(rootView, id);
      if (getpdf == null) {
        break missingId;
      }

      id = R.id.nativead;
      // Assigned without an explicit cast, so a view of another class under this ID throws
      // ClassCastException here.
      CardView nativead = ViewBindings.findChildViewById(rootView, id);
      if (nativead == null) {
        break missingId;
      }

      id = R.id.pdfToImagesRv;
      RecyclerView pdfToImagesRv = ViewBindings.findChildViewById(rootView, id);
      if (pdfToImagesRv == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // All six views exist. A root of the wrong type fails at this cast with ClassCastException.
      return new FragmentPdfToImagesBinding((ConstraintLayout) rootView, container, frameLayout,
          getpdf, nativead, pdfToImagesRv, progressBar);
    }
    // Turns the integer ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
