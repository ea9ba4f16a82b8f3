/*
 * Ties the views of the activity_app_localization layout to typed fields for a language selection
 * screen: a search field, a RecyclerView list of languages, and a panel showing the selected
 * language's flag and name. The inflate methods create the view tree and pass it to bind, and bind
 * can also be called directly on a tree inflated elsewhere. bind checks thirteen child ids one
 * after another, and a binding exists only if all of them resolve. Otherwise the first id not
 * found is turned into its resource name and reported in a NullPointerException. The private
 * constructor stores the views once, and the object keeps no other state.
 */
package com.example.alldocumentviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.alldocumentviewer.R;
import com.haipq.android.flagkit.FlagImageView;

public final class ActivityAppLocalizationBinding implements ViewBinding {
  /**
   * This holds the view passed to bind, typed as ConstraintLayout, and is returned unchanged by
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final TextView barTitle;

  @NonNull
  public final ImageView checkbtn;

  /**
   * This is the text field for searching languages. Reading and listening to its text is left to
   * the code that uses this binding.
   */
  @NonNull
  public final EditText etSearchLang;

  @NonNull
  public final CardView flagCV;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ConstraintLayout langSearchBar;

  @NonNull
  public final ConstraintLayout localizationBar;

  /**
   * This is the list of languages. Its adapter and layout manager are not set here, so the owner
   * must supply both before items appear.
   */
  @NonNull
  public final RecyclerView rvLanguages;

  @NonNull
  public final ImageView searchLanguage;

  @NonNull
  public final ConstraintLayout selectedInfo;

  /**
   * The flag view comes from the flagkit library and, like the other fields, is guaranteed
   * non-null after bind.
   */
  @NonNull
  public final FlagImageView selectedLangFlag;

  @NonNull
  public final TextView selectedLangName;

  /**
   * The constructor only stores its arguments, so all checking has to happen before it is called,
   * which bind does.
   */
  private ActivityAppLocalizationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backBtn, @NonNull TextView barTitle, @NonNull ImageView checkbtn,
      @NonNull EditText etSearchLang, @NonNull CardView flagCV, @NonNull ImageView img,
      @NonNull ConstraintLayout langSearchBar, @NonNull ConstraintLayout localizationBar,
      @NonNull RecyclerView rvLanguages, @NonNull ImageView searchLanguage,
      @NonNull ConstraintLayout selectedInfo, @NonNull FlagImageView selectedLangFlag,
      @NonNull TextView selectedLangName) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.barTitle = barTitle;
    this.checkbtn = checkbtn;
    this.etSearchLang = etSearchLang;
    this.flagCV = flagCV;
    this.img = img;
    this.langSearchBar = langSearchBar;
    this.localizationBar = localizationBar;
    this.rvLanguages = rvLanguages;
    this.searchLanguage = searchLanguage;
    this.selectedInfo = selectedInfo;
    this.selectedLangFlag = selectedLangFlag;
    this.selectedLangName = selectedLangName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppLocalizationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, leaving the new tree unattached for the caller to
    // place, for example with setContentView(getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppLocalizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is deliberately not passed to the inflater. Attaching is done by hand below,
    // so the method can still return the root view rather than the parent.
    View root = inflater.inflate(R.layout.activity_app_localization, parent, false);
    if (attachToParent) {
      // This requires a non-null parent whenever attachToParent is true. A null parent with true
      // fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups follow field order, from backBtn to selectedLangName, so for a layout missing
   * several ids only the earliest one in that order is reported. For example, with both img and
   * rvLanguages absent, the message names img.
   */
  @NonNull
  public static ActivityAppLocalizationBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is then reported below.
    int id;
    missingId: {
      id = R.id.backBtn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.barTitle;
      TextView barTitle = ViewBindings.findChildViewById(rootView, id);
      if (barTitle == null) {
        break missingId;
      }

      id = R.id.checkbtn;
      ImageView checkbtn = ViewBindings.findChildViewById(rootView, id);
      if (checkbtn == null) {
        break missingId;
      }

      id = R.id.etSearchLang;
      EditText etSearchLang = ViewBindings.findChildViewById(rootView, id);
      if (etSearchLang == null) {
        break missingId;
      }

      id = R.id.flagCV;
      CardView flagCV = ViewBindings.findChildViewById(rootView, id);
      if (flagCV == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.langSearchBar;
      ConstraintLayout langSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (langSearchBar == null) {
        break missingId;
      }

      id = R.id.localizationBar;
      ConstraintLayout localizationBar = ViewBindings.findChildViewById(rootView, id);
      if (localizationBar == null) {
        break missingId;
      }

      id = R.id.rvLanguages;
      RecyclerView rvLanguages = ViewBindings.findChildViewById(rootView, id);
      if (rvLanguages == null) {
        break missingId;
      }

      id = R.id.searchLanguage;
      ImageView searchLanguage = ViewBindings.findChildViewById(rootView, id);
      if (searchLanguage == null) {
        break missingId;
      }

      id = R.id.selectedInfo;
      ConstraintLayout selectedInfo = ViewBindings.findChildViewById(rootView, id);
      if (selectedInfo == null) {
        break missingId;
      }

      id = R.id.selectedLangFlag;
      FlagImageView selectedLangFlag = ViewBindings.findChildViewById(rootView, id);
      if (selectedLangFlag == null) {
        break missingId;
      }

      id = R.id.selectedLangName;
      TextView selectedLangName = ViewBindings.findChildViewById(rootView, id);
      if (selectedLangName == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws once every child lookup
      // has succeeded.
      return new ActivityAppLocalizationBinding((ConstraintLayout) rootView, backBtn, barTitle,
          checkbtn, etSearchLang, flagCV, img, langSearchBar, localizationBar, rvLanguages,
          searchLanguage, selectedInfo, selectedLangFlag, selectedLangName);
    }
    // This runs only after a break, so id is the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
