/*
 * Wraps the view tree inflated from R.layout.fragment_main and exposes typed, final references to
 * the views listed as its fields, so callers reach them without repeated lookups. The static
 * inflate overloads inflate that layout and pass its root to bind. bind looks up each required id
 * beneath the root in a fixed order and stops at the first one that is absent, turning it into a
 * NullPointerException that names that id. When bind returns, each looked-up view is non-null and
 * the root is a ConstraintLayout, reachable through getRoot. The nativeCrop entry is not a plain
 * view but a nested IncludeSmallNativeAdBinding built over the included subtree.
 */
package com.example.alldocumentviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.alldocumentviewer.R;

public final class FragmentMainBinding implements ViewBinding {
  /**
   * Top of the inflated tree; kept private and handed out only through getRoot, which the
   * ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below points at a view that bind found by id beneath the root. The fields
   * are final, so a binding always refers to the views it was created with; a fresh tree needs a
   * new inflate or bind call.
   */
  @NonNull
  public final ConstraintLayout ImagesTopdf;

  @NonNull
  public final ConstraintLayout MyCreation;

  @NonNull
  public final ConstraintLayout addPassword;

  /**
   * Unlike most sibling containers here, this one is a LinearLayout. The field type must match the
   * view class declared in the layout, because bind assigns the lookup result to this type, and a
   * mismatch fails with a ClassCastException at bind time.
   */
  @NonNull
  public final LinearLayout allFilesCl;

  @NonNull
  public final ConstraintLayout child4;

  @NonNull
  public final ConstraintLayout child5;

  @NonNull
  public final ConstraintLayout child6;

  @NonNull
  public final ConstraintLayout child7;

  @NonNull
  public final ConstraintLayout child8;

  @NonNull
  public final ConstraintLayout chile2;

  @NonNull
  public final ConstraintLayout chiled1img;

  @NonNull
  public final ConstraintLayout chiled3;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout constraintLayout10;

  @NonNull
  public final ConstraintLayout constraintLayout4;

  @NonNull
  public final ConstraintLayout constraintLayout5;

  @NonNull
  public final ConstraintLayout constraintLayout6;

  @NonNull
  public final ConstraintLayout constraintLayout8;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LinearLayout docsfileCL;

  @NonNull
  public final LinearLayout excelFileCl;

  @NonNull
  public final TextView excelTv;

  @NonNull
  public final ConstraintLayout fvtCl;

  @NonNull
  public final TextView fvtTv;

  /**
   * The only ImageView held here; like every field, its declared type must agree with the layout
   * or the assignment in bind fails.
   */
  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ConstraintLayout imgtopdfchildimg;

  @NonNull
  public final TextView itpdfTv;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ConstraintLayout mergePdf;

  @NonNull
  public final TextView myCreationTv;

  /**
   * The CardView, FrameLayout and nested binding that follow belong to three separate ids. bind
   * requires all of them, so removing any one from the layout makes bind throw rather than leave a
   * field null.
   */
  @NonNull
  public final CardView nativeAd;

  @NonNull
  public final FrameLayout nativeAdsFrame;

  /**
   * Holds a binding object, not a View. bind finds the included subtree by id and passes it to
   * IncludeSmallNativeAdBinding.bind, so the views inside that subtree are reached through this
   * object's own fields.
   */
  @NonNull
  public final IncludeSmallNativeAdBinding nativeCrop;

  @NonNull
  public final ConstraintLayout pdfToImages;

  @NonNull
  public final LinearLayout pdffileCL;

  @NonNull
  public final TextView pdfoperation;

  @NonNull
  public final TextView pdftoiTv;

  @NonNull
  public final TextView places;

  @NonNull
  public final LinearLayout placesContainer;

  @NonNull
  public final LinearLayout pptFilesCl;

  @NonNull
  public final TextView pptTv;

  @NonNull
  public final ConstraintLayout recentFileCl;

  @NonNull
  public final TextView recentTv;

  @NonNull
  public final ConstraintLayout removePassword;

  @NonNull
  public final TextView sToPdfTv;

  @NonNull
  public final ConstraintLayout scanner;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ConstraintLayout searchLayout;

  @NonNull
  public final TextView searchView;

  /**
   * A LinearLayoutCompat from AppCompat rather than the framework LinearLayout; the lookup result
   * is cast to this exact type, so the layout must declare that class or a subclass of it.
   */
  @NonNull
  public final LinearLayoutCompat shimmerLayout;

  @NonNull
  public final ConstraintLayout slideToPdf;

  @NonNull
  public final ConstraintLayout textToPdf;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView ttpdfTv;

  @NonNull
  public final LinearLayout txtFileCl;

  @NonNull
  public final TextView txtTv;

  @NonNull
  public final ConstraintLayout wordtoPdf;

  @NonNull
  public final TextView wtpdfTv;

  /**
   * Only bind calls this private constructor, after it has confirmed that each looked-up view is
   * non-null. The call in bind must list the arguments in this same order, because many
   * neighbouring parameters share a type and a swapped pair would still compile.
   */
  private FragmentMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ImagesTopdf, @NonNull ConstraintLayout MyCreation,
      @NonNull ConstraintLayout addPassword, @NonNull LinearLayout allFilesCl,
      @NonNull ConstraintLayout child4, @NonNull ConstraintLayout child5,
      @NonNull ConstraintLayout child6, @NonNull ConstraintLayout child7,
      @NonNull ConstraintLayout child8, @NonNull ConstraintLayout chile2,
      @NonNull ConstraintLayout chiled1img, @NonNull ConstraintLayout chiled3,
      @NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout10,
      @NonNull ConstraintLayout constraintLayout4, @NonNull ConstraintLayout constraintLayout5,
      @NonNull ConstraintLayout constraintLayout6, @NonNull ConstraintLayout constraintLayout8,
      @NonNull ConstraintLayout container, @NonNull LinearLayout docsfileCL,
      @NonNull LinearLayout excelFileCl, @NonNull TextView excelTv, @NonNull ConstraintLayout fvtCl,
      @NonNull TextView fvtTv, @NonNull ImageView imageView2,
      @NonNull ConstraintLayout imgtopdfchildimg, @NonNull TextView itpdfTv,
      @NonNull LinearLayout linearLayout, @NonNull ConstraintLayout mergePdf,
      @NonNull TextView myCreationTv, @NonNull CardView nativeAd,
      @NonNull FrameLayout nativeAdsFrame, @NonNull IncludeSmallNativeAdBinding nativeCrop,
      @NonNull ConstraintLayout pdfToImages, @NonNull LinearLayout pdffileCL,
      @NonNull TextView pdfoperation, @NonNull TextView pdftoiTv, @NonNull TextView places,
      @NonNull LinearLayout placesContainer, @NonNull LinearLayout pptFilesCl,
      @NonNull TextView pptTv, @NonNull ConstraintLayout recentFileCl, @NonNull TextView recentTv,
      @NonNull ConstraintLayout removePassword, @NonNull TextView sToPdfTv,
      @NonNull ConstraintLayout scanner, @NonNull ScrollView scrollView,
      @NonNull ConstraintLayout searchLayout, @NonNull TextView searchView,
      @NonNull LinearLayoutCompat shimmerLayout, @NonNull ConstraintLayout slideToPdf,
      @NonNull ConstraintLayout textToPdf, @NonNull TextView textView2, @NonNull TextView textView3,
      @NonNull TextView textView4, @NonNull TextView textView6, @NonNull TextView ttpdfTv,
      @NonNull LinearLayout txtFileCl, @NonNull TextView txtTv,
      @NonNull ConstraintLayout wordtoPdf, @NonNull TextView wtpdfTv) {
    // Plain assignment of each argument; no view is altered here.
    this.rootView = rootView;
    this.ImagesTopdf = ImagesTopdf;
    this.MyCreation = MyCreation;
    this.addPassword = addPassword;
    this.allFilesCl = allFilesCl;
    this.child4 = child4;
    this.child5 = child5;
    this.child6 = child6;
    this.child7 = child7;
    this.child8 = child8;
    this.chile2 = chile2;
    this.chiled1img = chiled1img;
    this.chiled3 = chiled3;
    this.constraintLayout = constraintLayout;
    this.constraintLayout10 = constraintLayout10;
    this.constraintLayout4 = constraintLayout4;
    this.constraintLayout5 = constraintLayout5;
    this.constraintLayout6 = constraintLayout6;
    this.constraintLayout8 = constraintLayout8;
    this.container = container;
    this.docsfileCL = docsfileCL;
    this.excelFileCl = excelFileCl;
    this.excelTv = excelTv;
    this.fvtCl = fvtCl;
    this.fvtTv = fvtTv;
    this.imageView2 = imageView2;
    this.imgtopdfchildimg = imgtopdfchildimg;
    this.itpdfTv = itpdfTv;
    this.linearLayout = linearLayout;
    this.mergePdf = mergePdf;
    this.myCreationTv = myCreationTv;
    this.nativeAd = nativeAd;
    this.nativeAdsFrame = nativeAdsFrame;
    this.nativeCrop = nativeCrop;
    this.pdfToImages = pdfToImages;
    this.pdffileCL = pdffileCL;
    this.pdfoperation = pdfoperation;
    this.pdftoiTv = pdftoiTv;
    this.places = places;
    this.placesContainer = placesContainer;
    this.pptFilesCl = pptFilesCl;
    this.pptTv = pptTv;
    this.recentFileCl = recentFileCl;
    this.recentTv = recentTv;
    this.removePassword = removePassword;
    this.sToPdfTv = sToPdfTv;
    this.scanner = scanner;
    this.scrollView = scrollView;
    this.searchLayout = searchLayout;
    this.searchView = searchView;
    this.shimmerLayout = shimmerLayout;
    this.slideToPdf = slideToPdf;
    this.textToPdf = textToPdf;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView6 = textView6;
    this.ttpdfTv = ttpdfTv;
    this.txtFileCl = txtFileCl;
    this.txtTv = txtTv;
    this.wordtoPdf = wordtoPdf;
    this.wtpdfTv = wtpdfTv;
  }

  /**
   * Returns the ConstraintLayout that was passed to bind; the narrower return type saves callers a
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload with no parent. The layout is inflated detached, so the root's layout
   * parameters from the XML are not resolved against any container.
   */
  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates R.layout.fragment_main and binds it. If attachToParent is true, parent must be
   * non-null, since the root is then added to it directly. With attachToParent false, parent may
   * be null and only supplies layout parameters for the root.
   */
  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, so the returned view is the layout's own root rather
    // than the parent; attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    // Adding the view by hand keeps root as the value passed to bind. The single-argument addView
    // places it after the parent's existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing id surfaces here as the exception from bind, after the root may already have been
    // added to parent.
    return bind(root);
  }

  /**
   * Binds a tree that is already inflated. rootView must be the root ConstraintLayout of this
   * layout; lookups search the views beneath it.
   */
  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up. Because it is assigned before each lookup, after a
    // break it still names the id that failed, and the code after the block uses it for the
    // message.
    int id;
    // A labeled block used as an early exit: any missing view breaks out to the error path below
    // and skips the constructor call. The only normal way out of the block is the return at its
    // end.
    missingId: {
      // Lookups run in a fixed order, so when several ids are missing only the first in this
      // sequence is reported. For example, if both pdftoiTv and txtTv are absent, the checks stop
      // at pdftoiTv and txtTv is never searched for.
      id = R.id.ImagesTopdf;
      ConstraintLayout ImagesTopdf = ViewBindings.findChildViewById(rootView, id);
      if (ImagesTopdf == null) {
        break missingId;
      }

      id = R.id.MyCreation;
      ConstraintLayout MyCreation = ViewBindings.findChildViewById(rootView, id);
      if (MyCreation == null) {
        break missingId;
      }

      id = R.id.addPassword;
      ConstraintLayout addPassword = ViewBindings.findChildViewById(rootView, id);
      if (addPassword == null) {
        break missingId;
      }

      id = R.id.allFilesCl;
      LinearLayout allFilesCl = ViewBindings.findChildViewById(rootView, id);
      if (allFilesCl == null) {
        break missingId;
      }

      id = R.id.child4;
      ConstraintLayout child4 = ViewBindings.findChildViewById(rootView, id);
      if (child4 == null) {
        break missingId;
      }

      id = R.id.child5;
      ConstraintLayout child5 = ViewBindings.findChildViewById(rootView, id);
      if (child5 == null) {
        break missingId;
      }

      id = R.id.child6;
      ConstraintLayout child6 = ViewBindings.findChildViewById(rootView, id);
      if (child6 == null) {
        break missingId;
      }

      id = R.id.child7;
      ConstraintLayout child7 = ViewBindings.findChildViewById(rootView, id);
      if (child7 == null) {
        break missingId;
      }

      id = R.id.child8;
      ConstraintLayout child8 = ViewBindings.findChildViewById(rootView, id);
      if (child8 == null) {
        break missingId;
      }

      id = R.id.chile2;
      ConstraintLayout chile2 = ViewBindings.findChildViewById(rootView, id);
      if (chile2 == null) {
        break missingId;
      }

      id = R.id.chiled1img;
      ConstraintLayout chiled1img = ViewBindings.findChildViewById(rootView, id);
      if (chiled1img == null) {
        break missingId;
      }

      id = R.id.chiled3;
      ConstraintLayout chiled3 = ViewBindings.findChildViewById(rootView, id);
      if (chiled3 == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.constraintLayout10;
      ConstraintLayout constraintLayout10 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout10 == null) {
        break missingId;
      }

      id = R.id.constraintLayout4;
      ConstraintLayout constraintLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout4 == null) {
        break missingId;
      }

      id = R.id.constraintLayout5;
      ConstraintLayout constraintLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout5 == null) {
        break missingId;
      }

      id = R.id.constraintLayout6;
      ConstraintLayout constraintLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout6 == null) {
        break missingId;
      }

      id = R.id.constraintLayout8;
      ConstraintLayout constraintLayout8 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout8 == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.docsfileCL;
      LinearLayout docsfileCL = ViewBindings.findChildViewById(rootView, id);
      if (docsfileCL == null) {
        break missingId;
      }

      id = R.id.excelFileCl;
      LinearLayout excelFileCl = ViewBindings.findChildViewById(rootView, id);
      if (excelFileCl == null) {
        break missingId;
      }

      id = R.id.excelTv;
      TextView excelTv = ViewBindings.findChildViewById(rootView, id);
      if (excelTv == null) {
        break missingId;
      }

      id = R.id.fvtCl;
      ConstraintLayout fvtCl = ViewBindings.findChildViewById(rootView, id);
      if (fvtCl == null) {
        break missingId;
      }

      id = R.id.fvtTv;
      TextView fvtTv = ViewBindings.findChildViewById(rootView, id);
      if (fvtTv == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imgtopdfchildimg;
      ConstraintLayout imgtopdfchildimg = ViewBindings.findChildViewById(rootView, id);
      if (imgtopdfchildimg == null) {
        break missingId;
      }

      id = R.id.itpdfTv;
      TextView itpdfTv = ViewBindings.findChildViewById(rootView, id);
      if (itpdfTv == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.mergePdf;
      ConstraintLayout mergePdf = ViewBindings.findChildViewById(rootView, id);
      if (mergePdf == null) {
        break missingId;
      }

      id = R.id.myCreationTv;
      TextView myCreationTv = ViewBindings.findChildViewById(rootView, id);
      if (myCreationTv == null) {
        break missingId;
      }

      id = R.id.nativeAd;
      CardView nativeAd = ViewBindings.findChildViewById(rootView, id);
      if (nativeAd == null) {
        break missingId;
      }

      id = R.id.nativeAdsFrame;
      FrameLayout nativeAdsFrame = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdsFrame == null) {
        break missingId;
      }

      // Looked up as a plain View because it is the root of an included layout. It is wrapped by
      // its own binding instead of being stored directly.
      id = R.id.nativeCrop;
      View nativeCrop = ViewBindings.findChildViewById(rootView, id);
      if (nativeCrop == null) {
        break missingId;
      }
      // The nested binding is created here, before the later ids are checked, so it is built even
      // if bind then fails on a later id. Whatever checks the included layout's children need are
      // made inside that call, not in this method.
      IncludeSmallNativeAdBinding binding_nativeCrop = IncludeSmallNativeAdBinding.bind(nativeCrop);

      id = R.id.pdfToImages;
      ConstraintLayout pdfToImages = ViewBindings.findChildViewById(rootView, id);
      if (pdfToImages == null) {
        break missingId;
      }

      id = R.id.pdffileCL;
      LinearLayout pdffileCL = ViewBindings.findChildViewById(rootView, id);
      if (pdffileCL == null) {
        break missingId;
      }

      id = R.id.pdfoperation;
      TextView pdfoperation = ViewBindings.findChildViewById(rootView, id);
      if (pdfoperation == null) {
        break missingId;
      }

      id = R.id.pdftoiTv;
      TextView pdftoiTv = ViewBindings.findChildViewById(rootView, id);
      if (pdftoiTv == null) {
        break missingId;
      }

      id = R.id.places;
      TextView places = ViewBindings.findChildViewById(rootView, id);
      if (places == null) {
        break missingId;
      }

      id = R.id.placesContainer;
      LinearLayout placesContainer = ViewBindings.findChildViewById(rootView, id);
      if (placesContainer == null) {
        break missingId;
      }

      id = R.id.pptFilesCl;
      LinearLayout pptFilesCl = ViewBindings.findChildViewById(rootView, id);
      if (pptFilesCl == null) {
        break missingId;
      }

      id = R.id.pptTv;
      TextView pptTv = ViewBindings.findChildViewById(rootView, id);
      if (pptTv == null) {
        break missingId;
      }

      id = R.id.recentFileCl;
      ConstraintLayout recentFileCl = ViewBindings.findChildViewById(rootView, id);
      if (recentFileCl == null) {
        break missingId;
      }

      id = R.id.recentTv;
      TextView recentTv = ViewBindings.findChildViewById(rootView, id);
      if (recentTv == null) {
        break missingId;
      }

      id = R.id.removePassword;
      ConstraintLayout removePassword = ViewBindings.findChildViewById(rootView, id);
      if (removePassword == null) {
        break missingId;
      }

      id = R.id.sToPdfTv;
      TextView sToPdfTv = ViewBindings.findChildViewById(rootView, id);
      if (sToPdfTv == null) {
        break missingId;
      }

      id = R.id.scanner;
      ConstraintLayout scanner = ViewBindings.findChildViewById(rootView, id);
      if (scanner == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      ConstraintLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.searchView;
      TextView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      LinearLayoutCompat shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.slideToPdf;
      ConstraintLayout slideToPdf = ViewBindings.findChildViewById(rootView, id);
      if (slideToPdf == null) {
        break missingId;
      }

      id = R.id.textToPdf;
      ConstraintLayout textToPdf = ViewBindings.findChildViewById(rootView, id);
      if (textToPdf == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.ttpdfTv;
      TextView ttpdfTv = ViewBindings.findChildViewById(rootView, id);
      if (ttpdfTv == null) {
        break missingId;
      }

      id = R.id.txtFileCl;
      LinearLayout txtFileCl = ViewBindings.findChildViewById(rootView, id);
      if (txtFileCl == null) {
        break missingId;
      }

      id = R.id.txtTv;
      TextView txtTv = ViewBindings.findChildViewById(rootView, id);
      if (txtTv == null) {
        break missingId;
      }

      id = R.id.wordtoPdf;
      ConstraintLayout wordtoPdf = ViewBindings.findChildViewById(rootView, id);
      if (wordtoPdf == null) {
        break missingId;
      }

      id = R.id.wtpdfTv;
      TextView wtpdfTv = ViewBindings.findChildViewById(rootView, id);
      if (wtpdfTv == null) {
        break missingId;
      }

      // Reached only when every lookup in the block succeeded. The cast assumes rootView is a
      // ConstraintLayout; binding a tree whose root is another class throws ClassCastException
      // here, after all child lookups have already passed.
      return new FragmentMainBinding((ConstraintLayout) rootView, ImagesTopdf, MyCreation,
          addPassword, allFilesCl, child4, child5, child6, child7, child8, chile2, chiled1img,
          chiled3, constraintLayout, constraintLayout10, constraintLayout4, constraintLayout5,
          constraintLayout6, constraintLayout8, container, docsfileCL, excelFileCl, excelTv, fvtCl,
          fvtTv, imageView2, imgtopdfchildimg, itpdfTv, linearLayout, mergePdf, myCreationTv,
          nativeAd, nativeAdsFrame, binding_nativeCrop, pdfToImages, pdffileCL, pdfoperation,
          pdftoiTv, places, placesContainer, pptFilesCl, pptTv, recentFileCl, recentTv,
          removePassword, sToPdfTv, scanner, scrollView, searchLayout, searchView, shimmerLayout,
          slideToPdf, textToPdf, textView2, textView3, textView4, textView6, ttpdfTv, txtFileCl,
          txtTv, wordtoPdf, wtpdfTv);
    }
    // Converts the numeric id left by the failed lookup into its resource name, in the
    // package:type/entry form that Resources.getResourceName returns, so the message identifies
    // the view. An id unknown to the resources would make getResourceName throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a caller never receives a binding with a required view missing. The
    // message is the fixed prefix followed by the resource name, for example ending in id/pdftoiTv
    // when that view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
