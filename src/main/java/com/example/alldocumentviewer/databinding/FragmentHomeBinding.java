/*
 * Gives typed access to the eight views of the fragment_home layout so callers avoid repeated
 * lookups. Both inflate overloads build the view tree and pass it to bind. Callers that already
 * hold an inflated tree can call bind directly. bind finds each required child by ID, checks it
 * for null and only then calls the private constructor. Every field is final and set once, so a
 * binding refers to one tree for its whole life. A missing view stops construction with a
 * NullPointerException naming its resource, so no field is ever left null.
 */
package com.example.alldocumentviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.alldocumentviewer.R;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Top-level view of the layout. bind casts whatever root it receives to LinearLayout, so the
   * layout's outer element has to be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView category;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView mic;

  @NonNull
  public final ImageView noItemIcon;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvDocFile;

  @NonNull
  public final ImageView searchDoc;

  @NonNull
  public final ImageView sortDoc;

  private FragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull TextView category,
      @NonNull EditText editText, @NonNull ImageView mic, @NonNull ImageView noItemIcon,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvDocFile,
      @NonNull ImageView searchDoc, @NonNull ImageView sortDoc) {
    this.rootView = rootView;
    this.category = category;
    this.editText = editText;
    this.mic = mic;
    this.noItemIcon = noItemIcon;
    this.progressBar = progressBar;
    this.rvDocFile = rvDocFile;
    this.searchDoc = searchDoc;
    this.sortDoc = sortDoc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no layout params for the root, so the root's layout_
    // attributes from XML are not applied until some container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies the root's
    // layout params, and the view is added explicitly below. If attachToParent is true, parent
    // must not be null, or addView throws.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after any break, it still holds the ID of the
    // lookup that failed.
    int id;
    missingId: {
      // Lookups run in the order written and stop at the first miss. For example, if both editText
      // and mic are absent, the exception names editText only.
      id = R.id.category;
      // The generic lookup result is assigned without an explicit cast, so a view of a different
      // class under this ID fails here with ClassCastException instead of returning null.
      TextView category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.mic;
      ImageView mic = ViewBindings.findChildViewById(rootView, id);
      if (mic == null) {
        break missingId;
      }

      id = R.id.noItemIcon;
      ImageView noItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (noItemIcon == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvDocFile;
      RecyclerView rvDocFile = ViewBindings.findChildViewById(rootView, id);
      if (rvDocFile == null) {
        break missingId;
      }

      id = R.id.searchDoc;
      ImageView searchDoc = ViewBindings.findChildViewById(rootView, id);
      if (searchDoc == null) {
        break missingId;
      }

      id = R.id.sortDoc;
      ImageView sortDoc = ViewBindings.findChildViewById(rootView, id);
      if (sortDoc == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. A root that is not a LinearLayout throws
      // ClassCastException at this cast, not the missing-view error.
      return new FragmentHomeBinding((LinearLayout) rootView, category, editText, mic, noItemIcon,
          progressBar, rvDocFile, searchDoc, sortDoc);
    }
    // Converts the numeric ID into its package:type/entry resource name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
