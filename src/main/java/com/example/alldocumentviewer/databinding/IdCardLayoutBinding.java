/*
 * Binds the id_card_layout view tree: inflate builds it from the layout resource, and bind
 * resolves five child views by id, in a fixed order, into public final fields. The root appears
 * twice, as getRoot() and as idCardLayout, so both names refer to one ConstraintLayout. If any
 * child is missing, bind throws instead of returning a partly filled binding.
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

public final class IdCardLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout idCardLayout;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final TextView txtDoubleSide;

  @NonNull
  public final TextView txtIdCard;

  @NonNull
  public final TextView txtPassportSide;

  @NonNull
  public final TextView txtSingleSide;

  private IdCardLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout idCardLayout,
      @NonNull ImageView imageView10, @NonNull TextView txtDoubleSide, @NonNull TextView txtIdCard,
      @NonNull TextView txtPassportSide, @NonNull TextView txtSingleSide) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.idCardLayout = idCardLayout;
    this.imageView10 = imageView10;
    this.txtDoubleSide = txtDoubleSide;
    this.txtIdCard = txtIdCard;
    this.txtPassportSide = txtPassportSide;
    this.txtSingleSide = txtSingleSide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IdCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IdCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach even when attachToParent is true, so the parent only
    // shapes layout params and the single addView below does the attaching. A true flag needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.id_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IdCardLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.constraintLayout;
      // findChildViewById searches beneath rootView, not the root itself, which is why the root is
      // taken directly a few lines down rather than looked up by id.
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      // The root itself serves as idCardLayout, so it needs no lookup or null check and always
      // equals getRoot(). A root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout idCardLayout = (ConstraintLayout) rootView;

      id = R.id.imageView10;
      ImageView imageView10 = ViewBindings.findChildViewById(rootView, id);
      if (imageView10 == null) {
        break missingId;
      }

      id = R.id.txtDoubleSide;
      TextView txtDoubleSide = ViewBindings.findChildViewById(rootView, id);
      if (txtDoubleSide == null) {
        break missingId;
      }

      id = R.id.txtIdCard;
      TextView txtIdCard = ViewBindings.findChildViewById(rootView, id);
      if (txtIdCard == null) {
        break missingId;
      }

      id = R.id.txtPassportSide;
      TextView txtPassportSide = ViewBindings.findChildViewById(rootView, id);
      if (txtPassportSide == null) {
        break missingId;
      }

      id = R.id.txtSingleSide;
      TextView txtSingleSide = ViewBindings.findChildViewById(rootView, id);
      if (txtSingleSide == null) {
        break missingId;
      }

      // Every lookup above returned non-null by this point, so all fields meet their @NonNull
      // contracts.
      return new IdCardLayoutBinding((ConstraintLayout) rootView, constraintLayout, idCardLayout,
          imageView10, txtDoubleSide, txtIdCard, txtPassportSide, txtSingleSide);
    }
    // The first missing child decides the message. With txtIdCard absent, id stays R.id.txtIdCard,
    // and txtPassportSide and txtSingleSide are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
