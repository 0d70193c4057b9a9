/*
 * Binds the views of one layout whose root is a CoordinatorLayout: an app bar, a collapsing
 * toolbar, a header view, two frames, an icon, a toolbar, two text views, a ViewPager2 and a
 * segmented control, plus one included layout. inflate creates the layout and hands its root to
 * bind. bind looks up each required child by resource ID and wraps the included layout's root in
 * its own FastScrollerBinding. It builds the instance only after every lookup has succeeded; the
 * first child that is not found ends binding with an exception naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.evtevan.v2.core.ui.views.SegmentedControlView;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.image.IconView;
import com.evtevan.v2.core.ui.views.toolbar.Toolbar;
import com.evtevan.v2.features.events.ui.views.EventHeaderView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import androidx.viewbinding.ViewBindings;

public final class EventDetailsBinding {
  /**
   * Kept private and reached through getRoot, so callers get the inflated root itself to add to a
   * window or parent.
   */
  private final CoordinatorLayout rootView;

  public final AppBarLayout appBar;

  public final CollapsingToolbarLayout collapsingToolbar;

  public final EventHeaderView eventHeader;

  /**
   * Holds a binding rather than a view: bind wraps the include's root in FastScrollerBinding, so
   * its children are reached through this object.
   */
  public final FastScrollerBinding includedState;

  public final FrameLayout topFrame;

  public final FrameLayout bottomFrame;

  public final IconView ivFilter;

  public final Toolbar toolbar;

  public final TextView tvPast;

  public final TextView tvUpcoming;

  public final ViewPager2 pager;

  public final SegmentedControlView segmentedControl;

  private EventDetailsBinding(CoordinatorLayout rootView, AppBarLayout appBar,
      CollapsingToolbarLayout collapsingToolbar, EventHeaderView eventHeader,
      FastScrollerBinding includedState, FrameLayout topFrame,
      FrameLayout bottomFrame, IconView actionIcon, Toolbar toolbar,
      TextView titleView, TextView subtitleView, ViewPager2 pager,
      SegmentedControlView segmentedControl) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.eventHeader = eventHeader;
    this.includedState = includedState;
    this.topFrame = topFrame;
    this.bottomFrame = bottomFrame;
    // The icon that bind finds under the actionIcon variable is stored here, and the two text
    // views below take titleView and subtitleView in that order.
    this.ivFilter = actionIcon;
    this.toolbar = toolbar;
    this.tvPast = titleView;
    this.tvUpcoming = subtitleView;
    this.pager = pager;
    this.segmentedControl = segmentedControl;
  }

  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a container and is not attached; the
   * caller must add it to a hierarchy.
   */
  public static EventDetailsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EventDetailsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, because with true the inflater returns the parent
    // instead of the new root, and bind would then search the wrong view. The parent is still
    // given so that the root's layout params are made for that container.
    View root = inflater.inflate(2131492912, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EventDetailsBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID just tried.
    // Only the path where all lookups succeed returns from inside the block.
    missingId: {
      id = 2131296291;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = 2131296554;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = 2131296608;
      EventHeaderView eventHeader = ViewBindings.findChildViewById(rootView, id);
      if (eventHeader == null) {
        break missingId;
      }

      id = 2131296652;
      View includedState = ViewBindings.findChildViewById(rootView, id);
      if (includedState == null) {
        break missingId;
      }
      // The include's root is bound here, right after it is found, so the nested binding is ready
      // before the constructor call below.
      FastScrollerBinding binding_includedState = FastScrollerBinding.bind(includedState);

      id = 2131296675;
      FrameLayout topFrame = ViewBindings.findChildViewById(rootView, id);
      if (topFrame == null) {
        break missingId;
      }

      id = 2131296688;
      FrameLayout bottomFrame = ViewBindings.findChildViewById(rootView, id);
      if (bottomFrame == null) {
        break missingId;
      }

      id = 2131296826;
      IconView actionIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionIcon == null) {
        break missingId;
      }

      id = 2131297453;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131297683;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = 2131297780;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = 2131298012;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = 2131298016;
      SegmentedControlView segmentedControl = ViewBindings.findChildViewById(rootView, id);
      if (segmentedControl == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout. Any other root type throws ClassCastException here,
      // and only after all twelve lookups have passed.
      return new EventDetailsBinding((CoordinatorLayout) rootView, appBar, collapsingToolbar,
          eventHeader, binding_includedState, topFrame, bottomFrame, actionIcon, toolbar, titleView,
          subtitleView, pager, segmentedControl);
    }
    // getResourceName turns the numeric ID back into its resource name for the message. For
    // example, if the app bar and collapsing toolbar are found but the header is not, id still
    // holds the header's ID when the block is left, so the header is the one named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
