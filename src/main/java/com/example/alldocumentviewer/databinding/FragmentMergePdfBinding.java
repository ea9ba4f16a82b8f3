/*
 * Exposes the nine views of the fragment_merge_pdf layout as typed final fields under a
 * ConstraintLayout root. inflate creates the tree and hands it to bind. bind searches for each
 * child by ID in a fixed sequence and breaks out at the first null. The private constructor is
 * reached only when every one of the nine lookups succeeds, so a returned binding never holds a
 * null field. Otherwise the integer ID left in the shared id variable is turned into a resource
 * name and thrown as a NullPointerException.
 */
package com.example.alldocumentviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.alldocumentviewer.R;

public final class FragmentMergePdfBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is returned by getRoot, and bind requires it to be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Two of the fields, this one and container, are both LinearLayout; they are told apart only by
   * their IDs, so swapping IDs in the layout would silently swap them here.
   */
  @NonNull
  public final LinearLayout clMergerLayout;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final AppCompatButton getpdf;

  @NonNull
  public final CardView nativead;

  @NonNull
  public final RecyclerView pdfMergeRV;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvSelectedFiles;

  @NonNull
  public final TextView txtMerge;

  private FragmentMergePdfBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout clMergerLayout, @NonNull LinearLayout container,
      @NonNull FrameLayout frameLayout, @NonNull AppCompatButton getpdf, @NonNull CardView nativead,
      @NonNull RecyclerView pdfMergeRV, @NonNull ProgressBar progressBar,
      @NonNull TextView tvSelectedFiles, @NonNull TextView txtMerge) {
    this.rootView = rootView;
    this.clMergerLayout = clMergerLayout;
    this.container = container;
    this.frameLayout = frameLayout;
    this.getpdf = getpdf;
    this.nativead = nativead;
    this.pdfMergeRV = pdfMergeRV;
    this.progressBar = progressBar;
    this.tvSelectedFiles = tvSelectedFiles;
    this.txtMerge = txtMerge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMergePdfBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand that inflates with no parent and no attaching. The root's layout_ attributes are
    // therefore not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMergePdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding manually lets the parent shape the layout params without the
    // inflater attaching the view itself. When attachToParent is true, parent has to be non-null.
    View root = inflater.inflate(R.layout.fragment_merge_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMergePdfBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so after a break it names exactly the view that was not found.
    int id;
    missingId: {
      // Lookups stop at the first missing view. For example, if getpdf and txtMerge are both
      // absent, only getpdf appears in the message.
      id = R.id.clMergerLayout;
      LinearLayout clMergerLayout = ViewBindings.findChildViewById(rootView, id);
      if (clMergerLayout == null) {
        break missingId;
      }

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
      // Assignment to a CardView checks the found view's class; any other class under this ID
      // throws ClassCastException here.
      CardView nativead = ViewBindings.findChildViewById(rootView, id);
      if (nativead == null) {
        break missingId;
      }

      id = R.id.pdfMergeRV;
      RecyclerView pdfMergeRV = ViewBindings.findChildViewById(rootView, id);
      if (pdfMergeRV == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvSelectedFiles;
      TextView tvSelectedFiles = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedFiles == null) {
        break missingId;
      }

      id = R.id.txtMerge;
      TextView txtMerge = ViewBindings.findChildViewById(rootView, id);
      if (txtMerge == null) {
        break missingId;
      }

      // All nine views were found by this point. A root that is not a ConstraintLayout fails at
      // this cast with ClassCastException.
      return new FragmentMergePdfBinding((ConstraintLayout) rootView, clMergerLayout, container,
          frameLayout, getpdf, nativead, pdfMergeRV, progressBar, tvSelectedFiles, txtMerge);
    }
    // getResourceName yields the package:type/entry form, which is more useful in a crash log than
    // the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
