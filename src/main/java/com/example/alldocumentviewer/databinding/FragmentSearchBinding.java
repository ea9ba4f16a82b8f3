/*
 * Binds R.layout.fragment_search to typed fields: an EditText, an ImageView, a ConstraintLayout
 * and a RecyclerView under a ConstraintLayout root. inflate creates the views and hands the root
 * to bind. bind resolves each child by id, or throws a NullPointerException naming the first id
 * that is absent.
 */
package com.example.alldocumentviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.alldocumentviewer.R;

public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView searchDoc;

  @NonNull
  public final ConstraintLayout searchDocBar;

  /**
   * Looked up under R.id.searchreyclerview; the field keeps exactly the same spelling as the id.
   */
  @NonNull
  public final RecyclerView searchreyclerview;

  private FragmentSearchBinding(@NonNull ConstraintLayout rootView, @NonNull EditText editText,
      @NonNull ImageView searchDoc, @NonNull ConstraintLayout searchDocBar,
      @NonNull RecyclerView searchreyclerview) {
    this.rootView = rootView;
    this.editText = editText;
    this.searchDoc = searchDoc;
    this.searchDocBar = searchDocBar;
    this.searchreyclerview = searchreyclerview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the result is detached, and the layout attributes on the XML root
    // are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters; attaching is done in the next step,
    // and it needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    int id;
    // Trace: if editText and searchDoc are found but searchDocBar is not, the break leaves id
    // equal to R.id.searchDocBar, the message ends with id/searchDocBar, and searchreyclerview is
    // never looked up.
    missingId: {
      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.searchDoc;
      ImageView searchDoc = ViewBindings.findChildViewById(rootView, id);
      if (searchDoc == null) {
        break missingId;
      }

      id = R.id.searchDocBar;
      ConstraintLayout searchDocBar = ViewBindings.findChildViewById(rootView, id);
      if (searchDocBar == null) {
        break missingId;
      }

      id = R.id.searchreyclerview;
      RecyclerView searchreyclerview = ViewBindings.findChildViewById(rootView, id);
      if (searchreyclerview == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed, so every argument is non-null; the cast
      // requires a ConstraintLayout root.
      return new FragmentSearchBinding((ConstraintLayout) rootView, editText, searchDoc,
          searchDocBar, searchreyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
