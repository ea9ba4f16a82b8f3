/*
 * Binds the fragment_image_to_pdf layout to six typed view fields held under a ConstraintLayout
 * root. Control runs one way: an inflate overload creates the tree, bind looks up each required
 * child by ID, and the private constructor stores them. After that nothing changes. If any
 * required view is absent, no binding is returned; a NullPointerException carrying that view's
 * resource name is thrown instead.
 */
package com.example.alldocumentviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.alldocumentviewer.R;

public final class FragmentImageToPdfBinding implements ViewBinding {
  /**
   * Outer view of the layout. Its type is fixed by the cast in bind, so the layout's top element
   * must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton createpdf;

  @NonNull
  public final AppCompatButton getImages;

  @NonNull
  public final RecyclerView imageRv;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final FrameLayout nativeAdsFrame;

  @NonNull
  public final LinearLayoutCompat shimmerLayout;

  private FragmentImageToPdfBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton createpdf, @NonNull AppCompatButton getImages,
      @NonNull RecyclerView imageRv, @NonNull LinearLayout mainContainer,
      @NonNull FrameLayout nativeAdsFrame, @NonNull LinearLayoutCompat shimmerLayout) {
    this.rootView = rootView;
    this.createpdf = createpdf;
    this.getImages = getImages;
    this.imageRv = imageRv;
    this.mainContainer = mainContainer;
    this.nativeAdsFrame = nativeAdsFrame;
    this.shimmerLayout = shimmerLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImageToPdfBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from the XML until it is placed
    // in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImageToPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params. Attaching is done by the explicit addView
    // below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_image_to_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImageToPdfBinding bind(@NonNull View rootView) {
    // Kept outside the block so the failure path can still read which ID was being looked up when
    // the break happened.
    int id;
    missingId: {
      // Only the first missing view is reported. If createpdf and imageRv are both absent, the
      // message names createpdf.
      id = R.id.createpdf;
      AppCompatButton createpdf = ViewBindings.findChildViewById(rootView, id);
      if (createpdf == null) {
        break missingId;
      }

      id = R.id.getImages;
      AppCompatButton getImages = ViewBindings.findChildViewById(rootView, id);
      if (getImages == null) {
        break missingId;
      }

      id = R.id.imageRv;
      RecyclerView imageRv = ViewBindings.findChildViewById(rootView, id);
      if (imageRv == null) {
        break missingId;
      }

      id = R.id.mainContainer;
      // The result type is inferred from this declaration. If a view of another class carries this
      // ID, the assignment throws ClassCastException.
      LinearLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.nativeAdsFrame;
      FrameLayout nativeAdsFrame = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdsFrame == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      LinearLayoutCompat shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      // Runs only when none of the six lookups broke out. A root of another type throws
      // ClassCastException here.
      return new FragmentImageToPdfBinding((ConstraintLayout) rootView, createpdf, getImages,
          imageRv, mainContainer, nativeAdsFrame, shimmerLayout);
    }
    // Maps the integer ID back to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
