/*
 * Gives a screen typed references to a collapsing-toolbar layout whose root is a
 * CoordinatorLayout: app bar, toolbar, buttons, acronym, photo and icon views, two lists, a
 * refresh container and text. inflate builds the tree and passes its root to bind, which checks
 * twenty-three required children in a fixed order, takes the root itself as the coordinator, and
 * either returns a binding with every field set or throws naming the first missing id. Several
 * fields are second names for the same views, so the screen can use either name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.evtevan.v2.core.ui.rv.FastScroller;
import com.evtevan.v2.core.ui.views.SwipeRefreshLayout;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.acronym.AcronymView;
import com.evtevan.v2.core.ui.views.button.Button;
import com.evtevan.v2.core.ui.views.button.FollowButton;
import com.evtevan.v2.core.ui.views.image.IconView;
import com.evtevan.v2.core.ui.views.image.PhotoView;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedConstraintLayout;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedLinearLayout;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import androidx.viewbinding.ViewBindings;

public final class ProfileScreenBinding {
  /**
   * The Barrier helpers are required too: a layout without them fails bind like any missing view.
   */
  public final Barrier barrierEnd;

  public final Barrier barrierStart;

  public final AcronymView acronym;

  public final AppBarLayout appBar;

  public final Button btnMore;

  public final Button btnNotifications;

  public final Button btnShare;

  public final IconView icon;

  public final PhotoView photo;

  /**
   * Distinct from roundedRecycler; both lists must be present for bind to succeed.
   */
  public final RecyclerView rvItems;

  public final RoundedConstraintLayout roundedContainer;

  public final RoundedLinearLayout roundedLinear;

  public final RoundedRecyclerView roundedRecycler;

  public final SwipeRefreshLayout swipeRefresh;

  public final TextView subtitleText;

  public final TextView captionText;

  public final TextView titleText;

  public final Toolbar toolbar;

  /**
   * The root passed to bind; coordinator and clContainer hold this same object.
   */
  private final CoordinatorLayout rootView;

  public final View overlay;

  /**
   * Not looked up by id: bind sets it from the root view itself.
   */
  public final CoordinatorLayout coordinator;

  public final CollapsingToolbarLayout collapsingToolbar;

  public final FastScroller fastScroller;

  public final FollowButton followButton;

  public final FrameLayout flContentContainer;

  /** The page screen names the coordinator, the content card and the shortcut sheet by their ids. */
  public final CoordinatorLayout clContainer;

  /**
   * Same view as roundedContainer.
   */
  public final RoundedConstraintLayout clContent;

  /**
   * Same view as roundedLinear.
   */
  public final RoundedLinearLayout llBottomSheet;

  /**
   * Twenty-five parameters are passed by position and several share a type (three Buttons, three
   * TextViews, two Barriers), so reordering arguments here or in bind compiles but silently binds
   * the wrong views.
   */
  private ProfileScreenBinding(CoordinatorLayout rootView, AppBarLayout appBar,
      AcronymView acronym, Barrier barrierStart, Barrier barrierEnd,
      Button primaryButton, Button secondaryButton,
      Button tertiaryButton, FollowButton followButton,
      CoordinatorLayout coordinator,
      RoundedConstraintLayout roundedContainer,
      CollapsingToolbarLayout collapsingToolbar, FastScroller fastScroller,
      FrameLayout frame, PhotoView photo,
      IconView icon, RoundedLinearLayout roundedLinear,
      RecyclerView recyclerView,
      RoundedRecyclerView roundedRecycler, SwipeRefreshLayout swipeRefresh,
      Toolbar toolbar, TextView titleText, TextView subtitleText,
      TextView captionText, View overlay) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.acronym = acronym;
    this.barrierStart = barrierStart;
    this.barrierEnd = barrierEnd;
    // The three buttons are renamed here: the first looked-up button becomes btnMore, the second
    // btnNotifications and the third btnShare, so their ids, not their parameter names, decide
    // which is which.
    this.btnMore = primaryButton;
    this.btnNotifications = secondaryButton;
    this.btnShare = tertiaryButton;
    this.followButton = followButton;
    this.coordinator = coordinator;
    this.roundedContainer = roundedContainer;
    this.collapsingToolbar = collapsingToolbar;
    this.fastScroller = fastScroller;
    this.flContentContainer = frame;
    this.photo = photo;
    this.icon = icon;
    this.roundedLinear = roundedLinear;
    // clContainer, clContent and llBottomSheet reuse the references already stored for
    // coordinator, roundedContainer and roundedLinear, so each of those three objects is reachable
    // under two names.
    this.clContainer = coordinator;
    this.clContent = roundedContainer;
    this.llBottomSheet = roundedLinear;
    this.rvItems = recyclerView;
    this.roundedRecycler = roundedRecycler;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.captionText = captionText;
    this.overlay = overlay;
  }

  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static ProfileScreenBinding inflate(LayoutInflater inflater) {
    // With no parent the inflater cannot derive layout params from one and nothing is attached;
    // the caller has to place the returned root itself.
    return inflate(inflater, null, false);
  }

  public static ProfileScreenBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; when attachToParent is true the root is added by hand,
    // which requires a non-null parent.
    View root = inflater.inflate(2131492935, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProfileScreenBinding bind(View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Each id is set before its lookup so a null result breaks out with id naming that view; ids
      // are tried in ascending numeric order.
      id = 2131296292;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = 2131296377;
      AcronymView acronym = ViewBindings.findChildViewById(rootView, id);
      if (acronym == null) {
        break missingId;
      }

      id = 2131296379;
      Barrier barrierStart = ViewBindings.findChildViewById(rootView, id);
      if (barrierStart == null) {
        break missingId;
      }

      id = 2131296380;
      Barrier barrierEnd = ViewBindings.findChildViewById(rootView, id);
      if (barrierEnd == null) {
        break missingId;
      }

      id = 2131296416;
      Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = 2131296418;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = 2131296422;
      Button tertiaryButton = ViewBindings.findChildViewById(rootView, id);
      if (tertiaryButton == null) {
        break missingId;
      }

      id = 2131296467;
      FollowButton followButton = ViewBindings.findChildViewById(rootView, id);
      if (followButton == null) {
        break missingId;
      }

      // The coordinator is the root itself, not a child: a root of another type throws
      // ClassCastException here, after the first eight children were found and before the rest are
      // checked.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = 2131296518;
      RoundedConstraintLayout roundedContainer =
          (RoundedConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (roundedContainer == null) {
        break missingId;
      }

      id = 2131296555;
      CollapsingToolbarLayout collapsingToolbar =
          (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = 2131296652;
      FastScroller fastScroller = ViewBindings.findChildViewById(rootView, id);
      if (fastScroller == null) {
        break missingId;
      }

      id = 2131296676;
      // Stored as flContentContainer.
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      // Bound as a PhotoView; a child with this id of any other class fails with
      // ClassCastException rather than the missing-view error.
      id = 2131296832;
      PhotoView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = 2131296885;
      IconView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131296975;
      RoundedLinearLayout roundedLinear =
          (RoundedLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (roundedLinear == null) {
        break missingId;
      }

      id = 2131297279;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131297287;
      RoundedRecyclerView roundedRecycler =
          (RoundedRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (roundedRecycler == null) {
        break missingId;
      }

      id = 2131297358;
      SwipeRefreshLayout swipeRefresh =
          (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = 2131297453;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131297503;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131297669;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131297673;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = 2131297968;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      // Only reached when all twenty-three children exist; the root is cast again for the rootView
      // field, giving the same object as coordinator.
      return new ProfileScreenBinding((CoordinatorLayout) rootView, appBar, acronym, barrierStart,
          barrierEnd, primaryButton, secondaryButton, tertiaryButton, followButton, coordinator,
          roundedContainer, collapsingToolbar, fastScroller, frame, photo, icon, roundedLinear,
          recyclerView, roundedRecycler, swipeRefresh, toolbar, titleText, subtitleText,
          captionText, overlay);
    }
    // getResourceName turns the id into its package:type/entry name so the NullPointerException
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
