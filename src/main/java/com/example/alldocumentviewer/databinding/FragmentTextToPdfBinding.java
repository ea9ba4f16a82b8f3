/*
 * Holds the views of R.layout.fragment_text_to_pdf: a MaterialButton, an EditText and the
 * ConstraintLayout root. inflate builds the tree and calls bind. bind finds each child by id, or
 * throws a NullPointerException whose message carries the resource name of the first one missing.
 */
package com.example.alldocumentviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.alldocumentviewer.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentTextToPdfBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton createPdfBtn;

  /**
   * Looked up under R.id.name_text_input; the field is in camel case while the layout id uses
   * underscores.
   */
  @NonNull
  public final EditText nameTextInput;

  private FragmentTextToPdfBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton createPdfBtn, @NonNull EditText nameTextInput) {
    this.rootView = rootView;
    this.createPdfBtn = createPdfBtn;
    this.nameTextInput = nameTextInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTextToPdfBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached, and the layout attributes on the XML root are
    // not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTextToPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added afterwards, so a non-null parent is required when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_text_to_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTextToPdfBinding bind(@NonNull View rootView) {
    int id;
    // Trace: if createPdfBtn is found but name_text_input is not, id is R.id.name_text_input at
    // the break, and the message ends with id/name_text_input.
    missingId: {
      id = R.id.createPdfBtn;
      MaterialButton createPdfBtn = ViewBindings.findChildViewById(rootView, id);
      if (createPdfBtn == null) {
        break missingId;
      }

      id = R.id.name_text_input;
      EditText nameTextInput = ViewBindings.findChildViewById(rootView, id);
      if (nameTextInput == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new FragmentTextToPdfBinding((ConstraintLayout) rootView, createPdfBtn, nameTextInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
