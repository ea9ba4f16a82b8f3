/*
 * Typed access to the activity_folder_content layout. inflate creates the tree and passes its root
 * to bind. bind finds the five required children by id and stops with an error naming the first
 * one missing. The fields then give direct access to those views.
 */
package com.example.alldocumentviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.alldocumentviewer.R;

public final class ActivityFolderContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgSavePdf;

  @NonNull
  public final ImageView imgShare;

  @NonNull
  public final RecyclerView recyclerFiles;

  @NonNull
  public final TextView txtTitle;

  /**
   * Only bind calls this, once every view has been found.
   */
  private ActivityFolderContentBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgBack,
      @NonNull ImageView imgSavePdf, @NonNull ImageView imgShare,
      @NonNull RecyclerView recyclerFiles, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.imgSavePdf = imgSavePdf;
    this.imgShare = imgShare;
    this.recyclerFiles = recyclerFiles;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFolderContentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params from the XML are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFolderContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding by hand keeps bind working on the layout root rather than on
    // the parent. A true attachToParent needs a parent that is not null.
    View root = inflater.inflate(R.layout.activity_folder_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFolderContentBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up, so the error below can name it.
    int id;
    // A missing view breaks out of this block before any binding is built.
    missingId: {
      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgSavePdf;
      ImageView imgSavePdf = ViewBindings.findChildViewById(rootView, id);
      if (imgSavePdf == null) {
        break missingId;
      }

      id = R.id.imgShare;
      ImageView imgShare = ViewBindings.findChildViewById(rootView, id);
      if (imgShare == null) {
        break missingId;
      }

      id = R.id.recyclerFiles;
      RecyclerView recyclerFiles = ViewBindings.findChildViewById(rootView, id);
      if (recyclerFiles == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new ActivityFolderContentBinding((LinearLayout) rootView, imgBack, imgSavePdf,
          imgShare, recyclerFiles, txtTitle);
    }
    // For example, a layout without txtTitle fails with its full resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
