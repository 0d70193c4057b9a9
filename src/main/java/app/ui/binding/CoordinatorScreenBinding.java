/*
 * Binds a screen built on a CoordinatorLayout: an app bar, a frame, an icon, a linear layout, a
 * list, three text views and a pager, all required. inflate creates the layout from its resource
 * and hands the root to bind, and bind can also be used on a view inflated elsewhere. Three views
 * are reachable under two field names each, and contentLayout is the root itself. Each pair
 * therefore refers to one object, so a change made through either name affects the same view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evtevan.v2.core.ui.views.LinearLayout;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.image.IconView;
import com.google.android.material.appbar.AppBarLayout;
import androidx.viewbinding.ViewBindings;

/**
 * ViewBinding for CoordinatorLayout <br>
 * All split views will be "public final" fields <br>
 */
public final class CoordinatorScreenBinding {
  private final CoordinatorLayout rootView;

  public final AppBarLayout appBar;

  /**
   * Set from the root view in bind rather than found by id, so it is the same object that getRoot
   * returns.
   */
  public final CoordinatorLayout contentLayout;

  public final FrameLayout frameLayout;
  /** The screens' name for frameLayout. */
  public final FrameLayout flRvContainer;

  public final IconView iconView;

  public final LinearLayout linearLayout;

  /** The empty state under the name the My City screen reads. */
  public final LinearLayout llEmptyView;

  public final RecyclerView recyclerView;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView actionText;

  public final ViewPager viewPager;
  /** The screens' name for viewPager. */
  public final ViewPager vpFragments;

  private CoordinatorScreenBinding(CoordinatorLayout rootView,
      AppBarLayout appBar, CoordinatorLayout contentLayout,
      FrameLayout frameLayout, IconView iconView,
      LinearLayout linearLayout, RecyclerView recyclerView,
      TextView titleText, TextView subtitleText, TextView actionText,
      ViewPager viewPager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.contentLayout = contentLayout;
    this.frameLayout = frameLayout;
    // Each alias field is assigned the same argument as its partner, so the two names share one
    // view and nothing has to keep them in sync.
    this.flRvContainer = frameLayout;
    this.iconView = iconView;
    this.linearLayout = linearLayout;
    this.llEmptyView = linearLayout;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.actionText = actionText;
    this.viewPager = viewPager;
    this.vpFragments = viewPager;
  }

  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static CoordinatorScreenBinding bind(View rootView) {
    int id;
    missingId: {
      // The app bar is checked before the root cast, so a missing app bar is reported even if the
      // root has the wrong type.
      id = 2131296291;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // Casts without a type check; a root that is not a CoordinatorLayout throws
      // ClassCastException here instead of the missing-view NullPointerException.
      CoordinatorLayout contentLayout = (CoordinatorLayout) rootView;

      id = 2131296685;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = 2131296815;
      IconView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = 2131296998;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = 2131297279;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131297562;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131297568;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131297569;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      // This is the last required lookup; a missing pager is reported only when all earlier views
      // were found, because the block breaks at the first null.
      id = 2131298013;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new CoordinatorScreenBinding((CoordinatorLayout) rootView, appBar, contentLayout,
          frameLayout, iconView, linearLayout, recyclerView, titleText, subtitleText, actionText,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static CoordinatorScreenBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view by hand keeps the returned root as
    // the inflated CoordinatorLayout. If attachToParent is true, parent must not be null. There is
    // no single-argument overload, so callers must pass a parent, or null with false.
    View root = inflater.inflate(2131493055, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
