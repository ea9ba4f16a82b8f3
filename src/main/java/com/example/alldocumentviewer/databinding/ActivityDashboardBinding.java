/*
 * Binds the activity_dashboard layout, a DrawerLayout holding a main content area with a fragment
 * host and a navigation menu. It also wraps two included layouts in their own binding objects. The
 * inflate methods create the tree and call bind, and bind checks five child ids in order. For
 * navCustomMenu and topBar, bind hands the found view to DrawerHeaderBinding.bind or
 * TopBarBinding.bind and stores the nested binding rather than the raw view. The first missing id
 * ends in a NullPointerException carrying its resource name.
 */
package com.example.alldocumentviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.alldocumentviewer.R;
import com.google.android.material.navigation.NavigationView;

public final class ActivityDashboardBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * This is the same object as rootView, because bind casts the root itself instead of looking up
   * a child.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ConstraintLayout mainLayout;

  /**
   * This is a nested binding for the included drawer header, built from the view found under
   * navCustomMenu.
   */
  @NonNull
  public final DrawerHeaderBinding navCustomMenu;

  @NonNull
  public final FragmentContainerView navHostFragmentActivityDashboard;

  @NonNull
  public final NavigationView navMenu;

  /**
   * This is a nested binding for the top bar, so its inner views are reached through topBar's
   * fields.
   */
  @NonNull
  public final TopBarBinding topBar;

  private ActivityDashboardBinding(@NonNull DrawerLayout rootView,
      @NonNull DrawerLayout drawerLayout, @NonNull ConstraintLayout mainLayout,
      @NonNull DrawerHeaderBinding navCustomMenu,
      @NonNull FragmentContainerView navHostFragmentActivityDashboard,
      @NonNull NavigationView navMenu, @NonNull TopBarBinding topBar) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.mainLayout = mainLayout;
    this.navCustomMenu = navCustomMenu;
    this.navHostFragmentActivityDashboard = navHostFragmentActivityDashboard;
    this.navMenu = navMenu;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached by the inflater, and addView below handles attaching, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDashboardBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is then reported below.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a DrawerLayout fails with
      // ClassCastException before any id is checked.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.mainLayout;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.navCustomMenu;
      View navCustomMenu = ViewBindings.findChildViewById(rootView, id);
      if (navCustomMenu == null) {
        break missingId;
      }
      // Only the found view is handed on. Any exception from DrawerHeaderBinding.bind is not
      // caught and propagates out of this bind.
      DrawerHeaderBinding binding_navCustomMenu = DrawerHeaderBinding.bind(navCustomMenu);

      id = R.id.nav_host_fragment_activity_dashboard;
      FragmentContainerView navHostFragmentActivityDashboard = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragmentActivityDashboard == null) {
        break missingId;
      }

      id = R.id.nav_menu;
      NavigationView navMenu = ViewBindings.findChildViewById(rootView, id);
      if (navMenu == null) {
        break missingId;
      }

      id = R.id.topBar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // The top bar's nested binding is built only after the four earlier lookups and the header
      // binding have succeeded.
      TopBarBinding binding_topBar = TopBarBinding.bind(topBar);

      return new ActivityDashboardBinding((DrawerLayout) rootView, drawerLayout, mainLayout,
          binding_navCustomMenu, navHostFragmentActivityDashboard, navMenu, binding_topBar);
    }
    // id holds whichever of the five ids was being looked up when the break happened.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
