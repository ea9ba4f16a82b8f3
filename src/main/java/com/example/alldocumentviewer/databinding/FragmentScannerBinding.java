/*
 * Exposes the views of R.layout.fragment_scanner as typed fields: a CameraX preview, an overlay,
 * tabs, text controls, image views, a progress bar and four nested layout bindings. The inflate
 * overloads create the tree and hand its root to bind. bind looks up each view in a fixed order,
 * turns each included layout into its own binding object, and stops at the first absent id by
 * throwing a NullPointerException that carries the resource name. A successful bind sets every
 * public field, so callers can use them without null checks for as long as they hold this object.
 */
package com.example.alldocumentviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.alldocumentviewer.R;
import com.example.alldocumentviewer.scanner.ViewFinderOverlay;
import com.google.android.material.tabs.TabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentScannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bannerContainer;

  /**
   * Built by BookLayoutBinding.bind from the view with id bookLayout; the views inside that layout
   * are reached through this object, not through fields of this class.
   */
  @NonNull
  public final BookLayoutBinding bookLayout;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final FrameLayout camLayout;

  @NonNull
  public final CircleImageView circleImage;

  @NonNull
  public final ImageView fabCamera;

  @NonNull
  public final ConstraintLayout forwardLayout;

  /**
   * Built by CamGridBinding.bind from the view with id gridLayout, so the layout's children are
   * typed rather than returned as a plain View.
   */
  @NonNull
  public final CamGridBinding gridLayout;

  /**
   * Built by CamHeaderBinding.bind from the view with id headerLayout.
   */
  @NonNull
  public final CamHeaderBinding headerLayout;

  /**
   * Built by IdCardLayoutBinding.bind from the view with id idCardLayout.
   */
  @NonNull
  public final IdCardLayoutBinding idCardLayout;

  @NonNull
  public final ImageView imgNext;

  @NonNull
  public final ProgressBar multiProgressBar;

  @NonNull
  public final ImageView mySquare;

  /**
   * Typed as ViewFinderOverlay, so the element with id overlay in the layout must be that class or
   * a subclass, or the lookup in bind throws on assignment.
   */
  @NonNull
  public final ViewFinderOverlay overlay;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AppCompatTextView txtBack;

  @NonNull
  public final TextView txtCountImages;

  @NonNull
  public final AppCompatTextView txtFiles;

  @NonNull
  public final AppCompatTextView txtGallery;

  @NonNull
  public final AppCompatTextView txtMultiplePages;

  /**
   * The CameraX PreviewView with id viewFinder, the view a camera preview can be drawn into.
   */
  @NonNull
  public final PreviewView viewFinder;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found; the arguments follow the order of the fields.
   */
  private FragmentScannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bannerContainer, @NonNull BookLayoutBinding bookLayout,
      @NonNull ConstraintLayout bottomLayout, @NonNull FrameLayout camLayout,
      @NonNull CircleImageView circleImage, @NonNull ImageView fabCamera,
      @NonNull ConstraintLayout forwardLayout, @NonNull CamGridBinding gridLayout,
      @NonNull CamHeaderBinding headerLayout, @NonNull IdCardLayoutBinding idCardLayout,
      @NonNull ImageView imgNext, @NonNull ProgressBar multiProgressBar,
      @NonNull ImageView mySquare, @NonNull ViewFinderOverlay overlay, @NonNull TabLayout tabLayout,
      @NonNull AppCompatTextView txtBack, @NonNull TextView txtCountImages,
      @NonNull AppCompatTextView txtFiles, @NonNull AppCompatTextView txtGallery,
      @NonNull AppCompatTextView txtMultiplePages, @NonNull PreviewView viewFinder) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.bookLayout = bookLayout;
    this.bottomLayout = bottomLayout;
    this.camLayout = camLayout;
    this.circleImage = circleImage;
    this.fabCamera = fabCamera;
    this.forwardLayout = forwardLayout;
    this.gridLayout = gridLayout;
    this.headerLayout = headerLayout;
    this.idCardLayout = idCardLayout;
    this.imgNext = imgNext;
    this.multiProgressBar = multiProgressBar;
    this.mySquare = mySquare;
    this.overlay = overlay;
    this.tabLayout = tabLayout;
    this.txtBack = txtBack;
    this.txtCountImages = txtCountImages;
    this.txtFiles = txtFiles;
    this.txtGallery = txtGallery;
    this.txtMultiplePages = txtMultiplePages;
    this.viewFinder = viewFinder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards means bind runs on the same tree whether
    // or not the root is attached; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScannerBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so on any break it holds the first missing view, and no
    // later view is searched.
    missingId: {
      id = R.id.bannerContainer;
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.bookLayout;
      // Included layouts are fetched as a plain View and then passed to their binding's bind,
      // which can throw for its own missing children before the lookups below run.
      View bookLayout = ViewBindings.findChildViewById(rootView, id);
      if (bookLayout == null) {
        break missingId;
      }
      BookLayoutBinding binding_bookLayout = BookLayoutBinding.bind(bookLayout);

      id = R.id.bottomLayout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.camLayout;
      FrameLayout camLayout = ViewBindings.findChildViewById(rootView, id);
      if (camLayout == null) {
        break missingId;
      }

      id = R.id.circleImage;
      // findChildViewById returns whatever type the variable asks for, without a check, so a view
      // with this id but of another class throws ClassCastException here rather than taking the
      // missing-id path.
      CircleImageView circleImage = ViewBindings.findChildViewById(rootView, id);
      if (circleImage == null) {
        break missingId;
      }

      id = R.id.fabCamera;
      ImageView fabCamera = ViewBindings.findChildViewById(rootView, id);
      if (fabCamera == null) {
        break missingId;
      }

      id = R.id.forwardLayout;
      ConstraintLayout forwardLayout = ViewBindings.findChildViewById(rootView, id);
      if (forwardLayout == null) {
        break missingId;
      }

      id = R.id.gridLayout;
      View gridLayout = ViewBindings.findChildViewById(rootView, id);
      if (gridLayout == null) {
        break missingId;
      }
      CamGridBinding binding_gridLayout = CamGridBinding.bind(gridLayout);

      id = R.id.headerLayout;
      View headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }
      CamHeaderBinding binding_headerLayout = CamHeaderBinding.bind(headerLayout);

      id = R.id.idCardLayout;
      View idCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (idCardLayout == null) {
        break missingId;
      }
      IdCardLayoutBinding binding_idCardLayout = IdCardLayoutBinding.bind(idCardLayout);

      id = R.id.imgNext;
      ImageView imgNext = ViewBindings.findChildViewById(rootView, id);
      if (imgNext == null) {
        break missingId;
      }

      id = R.id.multiProgressBar;
      ProgressBar multiProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (multiProgressBar == null) {
        break missingId;
      }

      id = R.id.mySquare;
      ImageView mySquare = ViewBindings.findChildViewById(rootView, id);
      if (mySquare == null) {
        break missingId;
      }

      id = R.id.overlay;
      ViewFinderOverlay overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.txtBack;
      AppCompatTextView txtBack = ViewBindings.findChildViewById(rootView, id);
      if (txtBack == null) {
        break missingId;
      }

      id = R.id.txtCountImages;
      TextView txtCountImages = ViewBindings.findChildViewById(rootView, id);
      if (txtCountImages == null) {
        break missingId;
      }

      id = R.id.txtFiles;
      AppCompatTextView txtFiles = ViewBindings.findChildViewById(rootView, id);
      if (txtFiles == null) {
        break missingId;
      }

      id = R.id.txtGallery;
      AppCompatTextView txtGallery = ViewBindings.findChildViewById(rootView, id);
      if (txtGallery == null) {
        break missingId;
      }

      id = R.id.txtMultiplePages;
      AppCompatTextView txtMultiplePages = ViewBindings.findChildViewById(rootView, id);
      if (txtMultiplePages == null) {
        break missingId;
      }

      id = R.id.viewFinder;
      // Last lookup. If it fails, id still equals R.id.viewFinder, and the message reads "Missing
      // required view with ID: <package>:id/viewFinder".
      PreviewView viewFinder = ViewBindings.findChildViewById(rootView, id);
      if (viewFinder == null) {
        break missingId;
      }

      // Reached only after every lookup above has succeeded. The cast requires the layout root to
      // be a ConstraintLayout.
      return new FragmentScannerBinding((ConstraintLayout) rootView, bannerContainer,
          binding_bookLayout, bottomLayout, camLayout, circleImage, fabCamera, forwardLayout,
          binding_gridLayout, binding_headerLayout, binding_idCardLayout, imgNext,
          multiProgressBar, mySquare, overlay, tabLayout, txtBack, txtCountImages, txtFiles,
          txtGallery, txtMultiplePages, viewFinder);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the failure shows
    // a readable id at bind time instead of a null field later.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
