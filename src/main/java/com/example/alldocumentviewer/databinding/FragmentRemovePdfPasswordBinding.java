/*
 * Gives callers typed access to the views of R.layout.fragment_remove_pdf_password, so they do not
 * have to look views up again. Both inflate overloads build the view tree and pass its root to
 * bind. bind finds each required child by id, wraps the view under R.id.include in an
 * AdaptiveAdLayoutBinding, and throws a NullPointerException that names the first id it cannot
 * find.
 */
package com.example.alldocumentviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.alldocumentviewer.R;

public final class FragmentRemovePdfPasswordBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot, which returns it typed as
   * ConstraintLayout rather than as a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final AdaptiveAdLayoutBinding include;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView removePasswordRV;

  private FragmentRemovePdfPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull AdaptiveAdLayoutBinding include,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView removePasswordRV) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.include = include;
    this.progressBar = progressBar;
    this.removePasswordRV = removePasswordRV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRemovePdfPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRemovePdfPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added afterwards, so parent only supplies layout
    // parameters and bind always sees the same finished tree; attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_remove_pdf_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRemovePdfPasswordBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out of this labeled block leaves it holding the
    // first view that could not be found.
    missingId: {
      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      AdaptiveAdLayoutBinding binding_include = AdaptiveAdLayoutBinding.bind(include);

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.removePasswordRV;
      RecyclerView removePasswordRV = ViewBindings.findChildViewById(rootView, id);
      if (removePasswordRV == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragmentRemovePdfPasswordBinding((ConstraintLayout) rootView, frameLayout,
          binding_include, progressBar, removePasswordRV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
