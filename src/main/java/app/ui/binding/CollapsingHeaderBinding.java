/*
 * Gives typed references to the views of a screen whose root is a CoordinatorLayout holding an app
 * bar, collapsing toolbar, scroll view, icons, a photo, text views and plain views. inflate builds
 * the tree from a layout resource and hands its root to bind. bind looks up thirty-four children
 * by id in a fixed order and throws at the first absent one, and the root itself is passed as the
 * thirty-fifth view, coordinator. The constructor stores them all, copies twenty-five into alias
 * fields under second names, and last searches for an optional page header, so two names can refer
 * to one view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.evtevan.cities.R;
import com.evtevan.cities.core.ui.views.CitiesImageView;
import com.evtevan.cities.core.ui.views.PageHeaderView;
import com.evtevan.cities.core.ui.views.NoAutoScrollNestedScrollView;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.image.IconView;
import com.evtevan.v2.core.ui.views.image.PhotoView;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedConstraintLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import androidx.viewbinding.ViewBindings;

public final class CollapsingHeaderBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * A constraint Barrier is looked up like any drawn view, so removing it from the layout makes
   * bind throw as well.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final CitiesImageView image;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final RoundedConstraintLayout roundedContent;

  /**
   * Never looked up: bind passes the root itself, so coordinator, clCoordinator, rootView and
   * getRoot() all name one object.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final IconView leftIcon;

  @NonNull
  public final IconView rightIcon;

  @NonNull
  public final PhotoView photo;

  @NonNull
  public final NoAutoScrollNestedScrollView scrollView;

  @NonNull
  public final RoundedConstraintLayout card;

  @NonNull
  public final View shadow;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView ratingText;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final TextView websiteText;

  @NonNull
  public final TextView hoursText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView reviewsText;

  @NonNull
  public final TextView taglineText;

  @NonNull
  public final TextView categoryText;

  @NonNull
  public final TextView distanceText;

  @NonNull
  public final TextView badgeText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View overlay;

  @NonNull
  public final View gradient;

  @NonNull
  public final View footer;

  /*
   * The coupon detail screen's names for the views above: the header and page row, the redeem
   * button with its points, the availability, validity and disclaimer texts, the redeemed overlay.
   */
  public final CoordinatorLayout clCoordinator;
  public final CitiesImageView ivImage;
  public final IconView ivAdminAction;
  public final IconView ivCoinImage;
  public final TextView tvTitle;
  public final TextView tvPageName;
  public final TextView tvRedeemPoints;
  public final TextView tvAvailability;
  public final TextView tvAmountPerUser;
  public final TextView tvActiveCount;
  public final TextView tvValidity;
  public final TextView tvRedeemedTime;
  public final TextView tvDescription;
  public final TextView tvRedeemedDate;
  public final TextView tvDescriptionTitle;
  public final TextView tvCategory;
  public final TextView tvDisclaimerTitle;
  public final TextView tvDisclaimer;
  public final TextView tvRedeem;
  public final View vDividerDescription;
  public final View vPageButton;
  public final View vOverlay;
  public final View vHeaderBackground;
  public final View vBackgroundButton;
  public final View shadowRedeem;

  /** The issuing page's header row. */
  public final PageHeaderView pageHeader;

  /**
   * Parameters come in the order bind finds the views, with rootView and coordinator both given
   * the root.
   */
  private CollapsingHeaderBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull Barrier barrier, @NonNull CitiesImageView image, @NonNull ConstraintLayout content,
      @NonNull RoundedConstraintLayout roundedContent, @NonNull CoordinatorLayout coordinator,
      @NonNull ConstraintLayout headerLayout, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull IconView leftIcon, @NonNull IconView rightIcon, @NonNull PhotoView photo,
      @NonNull NoAutoScrollNestedScrollView scrollView, @NonNull RoundedConstraintLayout card,
      @NonNull View shadow, @NonNull Toolbar toolbar, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView priceText, @NonNull TextView ratingText,
      @NonNull TextView addressText, @NonNull TextView phoneText, @NonNull TextView websiteText,
      @NonNull TextView hoursText, @NonNull TextView descriptionText, @NonNull TextView reviewsText,
      @NonNull TextView taglineText, @NonNull TextView categoryText, @NonNull TextView distanceText,
      @NonNull TextView badgeText, @NonNull TextView labelText, @NonNull View divider1,
      @NonNull View divider2, @NonNull View overlay, @NonNull View gradient,
      @NonNull View footer) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.barrier = barrier;
    this.image = image;
    this.content = content;
    this.roundedContent = roundedContent;
    this.coordinator = coordinator;
    this.headerLayout = headerLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.photo = photo;
    this.scrollView = scrollView;
    this.card = card;
    this.shadow = shadow;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.ratingText = ratingText;
    this.addressText = addressText;
    this.phoneText = phoneText;
    this.websiteText = websiteText;
    this.hoursText = hoursText;
    this.descriptionText = descriptionText;
    this.reviewsText = reviewsText;
    this.taglineText = taglineText;
    this.categoryText = categoryText;
    this.distanceText = distanceText;
    this.badgeText = badgeText;
    this.labelText = labelText;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.overlay = overlay;
    this.gradient = gradient;
    this.footer = footer;
    // Aliases are set after every primary field, each from a parameter, so no view is looked up
    // twice and a change made through tvRedeemPoints shows on priceText.
    this.clCoordinator = coordinator;
    this.ivImage = image;
    this.ivAdminAction = rightIcon;
    this.ivCoinImage = leftIcon;
    this.tvTitle = titleText;
    this.tvPageName = subtitleText;
    this.tvRedeemPoints = priceText;
    this.tvAvailability = ratingText;
    this.tvAmountPerUser = addressText;
    this.tvActiveCount = phoneText;
    this.tvValidity = websiteText;
    this.tvRedeemedTime = hoursText;
    this.tvDescription = descriptionText;
    this.tvRedeemedDate = reviewsText;
    this.tvDescriptionTitle = taglineText;
    this.tvCategory = categoryText;
    this.tvDisclaimerTitle = distanceText;
    this.tvDisclaimer = badgeText;
    this.tvRedeem = labelText;
    this.vDividerDescription = divider1;
    this.vPageButton = divider2;
    this.vOverlay = overlay;
    this.vHeaderBackground = gradient;
    this.vBackgroundButton = footer;
    this.shadowRedeem = shadow;
    // pageHeader alone is found here, by View.findViewById on the root, which also checks the root
    // itself, and with no null check. When no such view exists it stays null while bind still
    // succeeds. Its type is PageHeaderView, so a view of another class under that id throws
    // ClassCastException from the constructor.
    this.pageHeader = rootView.findViewById(R.id.page_header);
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollapsingHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for no parent: the root gets no parent-derived layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollapsingHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating so that the new root, not parent, reaches bind; a
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(2131492906, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollapsingHeaderBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported.
    int id;
    // Lookups run in the constructor's argument order, and only the first absent view is reported
    // even when several are missing.
    missingId: {
      id = 2131296292;
      // findChildViewById is generic, so a view with the right id but the wrong class throws
      // ClassCastException at the assignment and never reaches a break.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = 2131296390;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = 2131296454;
      CitiesImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = 2131296455;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = 2131296517;
      RoundedConstraintLayout roundedContent = ViewBindings.findChildViewById(rootView, id);
      if (roundedContent == null) {
        break missingId;
      }

      // The root fills this slot directly because findChildViewById searches only below the view
      // it is given and would never return the root. The cast runs before the headerLayout lookup,
      // so a root that is not a CoordinatorLayout throws ClassCastException ahead of any later
      // missing-view error.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = 2131296520;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = 2131296555;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = 2131296772;
      IconView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = 2131296796;
      IconView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = 2131296921;
      PhotoView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = 2131297179;
      NoAutoScrollNestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131297248;
      RoundedConstraintLayout card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = 2131297324;
      View shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = 2131297453;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The fifteen text views that follow use the TextView from the shared views package, not the
      // platform one, so the layout must use that class for each.
      id = 2131297475;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131297797;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131297822;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = 2131297823;
      TextView ratingText = ViewBindings.findChildViewById(rootView, id);
      if (ratingText == null) {
        break missingId;
      }

      id = 2131297825;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = 2131297826;
      TextView phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = 2131297844;
      TextView websiteText = ViewBindings.findChildViewById(rootView, id);
      if (websiteText == null) {
        break missingId;
      }

      id = 2131297858;
      TextView hoursText = ViewBindings.findChildViewById(rootView, id);
      if (hoursText == null) {
        break missingId;
      }

      id = 2131297861;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = 2131297720;
      TextView reviewsText = ViewBindings.findChildViewById(rootView, id);
      if (reviewsText == null) {
        break missingId;
      }

      id = 2131297864;
      TextView taglineText = ViewBindings.findChildViewById(rootView, id);
      if (taglineText == null) {
        break missingId;
      }

      id = 2131297866;
      TextView categoryText = ViewBindings.findChildViewById(rootView, id);
      if (categoryText == null) {
        break missingId;
      }

      id = 2131297867;
      TextView distanceText = ViewBindings.findChildViewById(rootView, id);
      if (distanceText == null) {
        break missingId;
      }

      id = 2131297888;
      TextView badgeText = ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      id = 2131297893;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // Five plain Views close the list; typed as View, they match any class and fail only by
      // being absent.
      id = 2131297979;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = 2131297982;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = 2131297986;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = 2131297990;
      View gradient = ViewBindings.findChildViewById(rootView, id);
      if (gradient == null) {
        break missingId;
      }

      id = 2131297995;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      // The root is cast again here, but it is the same object already cast as coordinator, so
      // this cast cannot fail once that one passed.
      return new CollapsingHeaderBinding((CoordinatorLayout) rootView, appBar, barrier, image,
          content, roundedContent, coordinator, headerLayout, collapsingToolbar, leftIcon,
          rightIcon, photo, scrollView, card, shadow, toolbar, titleText, subtitleText, priceText,
          ratingText, addressText, phoneText, websiteText, hoursText, descriptionText, reviewsText,
          taglineText, categoryText, distanceText, badgeText, labelText, divider1, divider2, overlay,
          gradient, footer);
    }
    // Reached only through a break, with id at the first absent view. getResourceName turns that
    // id into a package:type/entry name, so the message reads Missing required view with ID:
    // followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
