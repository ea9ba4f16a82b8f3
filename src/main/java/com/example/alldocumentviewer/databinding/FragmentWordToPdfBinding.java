/*
 * Gives typed access to the views of R.layout.fragment_word_to_pdf: a button, two inner
 * ConstraintLayouts, two TextViews, a FrameLayout, an ImageView, a CardView, a progress bar, a
 * RecyclerView, and the included layout under R.id.include, which is wrapped in an
 * AdaptiveAdLayoutBinding. The inflate overloads create the tree and pass its root to bind. bind
 * resolves the views one by one in a fixed order and throws a NullPointerException naming the
 * first missing id. Once construction succeeds, every public field is non-null.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.alldocumentviewer.R;

public final class FragmentWordToPdfBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton chosefile;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView description;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView imageView3;

  /**
   * Built by AdaptiveAdLayoutBinding.bind from the view with id include, so that layout's children
   * are reached through this nested object.
   */
  @NonNull
  public final AdaptiveAdLayoutBinding include;

  @NonNull
  public final ConstraintLayout mainContainer;

  /**
   * Only its presence and type are checked in bind; the views inside it are not given fields here.
   */
  @NonNull
  public final CardView nativead;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView title;

  @NonNull
  public final RecyclerView wToPDfRv;

  /**
   * Private, so instances come only from bind, after every argument has been found; the arguments
   * follow the order of the fields.
   */
  private FragmentWordToPdfBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton chosefile, @NonNull ConstraintLayout container,
      @NonNull TextView description, @NonNull FrameLayout frameLayout,
      @NonNull ImageView imageView3, @NonNull AdaptiveAdLayoutBinding include,
      @NonNull ConstraintLayout mainContainer, @NonNull CardView nativead,
      @NonNull ProgressBar progressBar, @NonNull TextView title,
      @NonNull RecyclerView wToPDfRv) {
    this.rootView = rootView;
    this.chosefile = chosefile;
    this.container = container;
    this.description = description;
    this.frameLayout = frameLayout;
    this.imageView3 = imageView3;
    this.include = include;
    this.mainContainer = mainContainer;
    this.nativead = nativead;
    this.progressBar = progressBar;
    this.title = title;
    this.wToPDfRv = wToPDfRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWordToPdfBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is detached and the layout attributes on the XML root are
    // not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWordToPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false and added afterwards, so parent only supplies layout
    // parameters; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_word_to_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWordToPdfBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves the first missing view's id in place, and
    // later lookups are skipped.
    missingId: {
      id = R.id.chosefile;
      // The lookup's result is cast to the type of the variable; a view with this id but of
      // another class throws ClassCastException instead of taking the missing-id path.
      AppCompatButton chosefile = ViewBindings.findChildViewById(rootView, id);
      if (chosefile == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.include;
      // Fetched as a plain View and passed to AdaptiveAdLayoutBinding.bind, which can throw for
      // its own missing children before mainContainer and the later views are looked up.
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      AdaptiveAdLayoutBinding binding_include = AdaptiveAdLayoutBinding.bind(include);

      id = R.id.mainContainer;
      ConstraintLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.nativead;
      CardView nativead = ViewBindings.findChildViewById(rootView, id);
      if (nativead == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.wToPDfRv;
      // Last lookup. If it fails, id still equals R.id.wToPDfRv, and the message ends with
      // id/wToPDfRv.
      RecyclerView wToPDfRv = ViewBindings.findChildViewById(rootView, id);
      if (wToPDfRv == null) {
        break missingId;
      }

      // Reached only after all lookups succeed; the cast requires the layout root to be a
      // ConstraintLayout.
      return new FragmentWordToPdfBinding((ConstraintLayout) rootView, chosefile, container,
          description, frameLayout, imageView3, binding_include, mainContainer, nativead,
          progressBar, title, wToPDfRv);
    }
    // getResourceName gives the readable package:type/entry name of the numeric id, so the missing
    // view shows up by name at bind time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
