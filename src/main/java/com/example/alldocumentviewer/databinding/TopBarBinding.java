/*
 * Gives typed access to the views of the top_bar layout, a ConstraintLayout holding one TextView
 * and three ImageViews. Both inflate overloads create the tree and pass it to bind. bind finds
 * each child by ID in the order backpress, barTitle, navDrawerButton, notificationButton, and
 * constructs the binding once all are present.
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

public final class TopBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backpress;

  @NonNull
  public final TextView barTitle;

  @NonNull
  public final ImageView navDrawerButton;

  @NonNull
  public final ImageView notificationButton;

  private TopBarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backpress,
      @NonNull TextView barTitle, @NonNull ImageView navDrawerButton,
      @NonNull ImageView notificationButton) {
    this.rootView = rootView;
    this.backpress = backpress;
    this.barTitle = barTitle;
    this.navDrawerButton = navDrawerButton;
    this.notificationButton = notificationButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for its LayoutParams but left detached. addView attaches
    // it only on request, and then parent must not be null.
    View root = inflater.inflate(R.layout.top_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopBarBinding bind(@NonNull View rootView) {
    int id;
    // If barTitle is missing, the break leaves id equal to R.id.barTitle, so the message names
    // barTitle even if the two image views after it are also absent.
    missingId: {
      id = R.id.backpress;
      ImageView backpress = ViewBindings.findChildViewById(rootView, id);
      if (backpress == null) {
        break missingId;
      }

      id = R.id.barTitle;
      TextView barTitle = ViewBindings.findChildViewById(rootView, id);
      if (barTitle == null) {
        break missingId;
      }

      id = R.id.navDrawerButton;
      ImageView navDrawerButton = ViewBindings.findChildViewById(rootView, id);
      if (navDrawerButton == null) {
        break missingId;
      }

      id = R.id.notificationButton;
      ImageView notificationButton = ViewBindings.findChildViewById(rootView, id);
      if (notificationButton == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when the view passed to bind is not a
      // ConstraintLayout.
      return new TopBarBinding((ConstraintLayout) rootView, backpress, barTitle, navDrawerButton,
          notificationButton);
    }
    // getResourceName yields the package:type/entry name of the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
