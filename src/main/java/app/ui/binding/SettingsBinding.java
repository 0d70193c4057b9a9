/*
 * Binds a large rounded constraint layout made of a barrier, a content layout, a scroll view, two
 * app switches, twelve text views and a divider, every one required. Five extra fields are second
 * names for some of those text views; the constructor fills them in and they are never looked up.
 * The view arrives either through inflate, which creates it and hands it to bind, or directly
 * through bind. Either way the constructor runs only after all eighteen lookups succeed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evtevan.v2.core.ui.views.Switch;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedConstraintLayout;

import androidx.viewbinding.ViewBindings;

/** Holds the views of an inflated layout. */
public final class SettingsBinding {
  private final RoundedConstraintLayout rootView;

  public final Barrier barrier;

  public final ConstraintLayout contentLayout;

  public final ScrollView scrollView;

  public final Switch switchOne;

  public final Switch switchTwo;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView captionText;

  public final TextView valueText;

  public final TextView hintText;

  public final TextView detailText;

  public final TextView footerText;

  public final TextView actionText;

  public final TextView badgeText;

  public final TextView priceText;

  public final TextView statusText;

  public final TextView counterText;

  public final View dividerView;

  /** The schedule dialog's names for the views above. */
  public final TextView tvExpireAtAtDate;

  public final TextView tvExpireAtAtTime;

  public final TextView tvExpireError;

  public final TextView tvPublishError;

  public final TextView icon5x7asset;

  private SettingsBinding(RoundedConstraintLayout rootView, Barrier barrier,
      ConstraintLayout contentLayout, ScrollView scrollView,
      Switch switchOne, Switch switchTwo, TextView titleText,
      TextView subtitleText, TextView captionText, TextView valueText,
      TextView hintText, TextView detailText, TextView footerText,
      TextView actionText, TextView badgeText, TextView priceText,
      TextView statusText, TextView counterText, View dividerView) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.contentLayout = contentLayout;
    this.scrollView = scrollView;
    this.switchOne = switchOne;
    this.switchTwo = switchTwo;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.captionText = captionText;
    this.valueText = valueText;
    this.hintText = hintText;
    this.detailText = detailText;
    this.footerText = footerText;
    this.actionText = actionText;
    this.badgeText = badgeText;
    this.priceText = priceText;
    this.statusText = statusText;
    this.counterText = counterText;
    this.dividerView = dividerView;
    // Each alias shares its object with the field on the right, so text set through
    // tvExpireAtAtDate shows in captionText's view. The five aliases map to the caption, value,
    // hint, price and counter views in that order. Changing one assignment changes which on-screen
    // view the code using that alias writes to.
    this.tvExpireAtAtDate = captionText;
    this.tvExpireAtAtTime = valueText;
    this.tvExpireError = hintText;
    this.tvPublishError = priceText;
    this.icon5x7asset = counterText;
  }

  public RoundedConstraintLayout getRootView() {
    return rootView;
  }

  public RoundedConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The inflater gets the parent only for layout parameters. The view is added by hand when
   * attachToParent is true, which then needs a non-null parent. Any missing child makes the
   * following bind throw.
   */
  public static SettingsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131493024, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow the field order, not ascending ID. For example, titleText's 2131297796 is
   * checked before subtitleText's 2131297587. This order decides which view the exception names;
   * if the barrier and the divider are both missing, the barrier is reported.
   */
  public static SettingsBinding bind(View rootView) {
    int id;
    missingId: {
      id = 2131296379;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = 2131296517;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131297381;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131297386;
      Switch switchOne = ViewBindings.findChildViewById(rootView, id);
      if (switchOne == null) {
        break missingId;
      }

      id = 2131297388;
      Switch switchTwo = ViewBindings.findChildViewById(rootView, id);
      if (switchTwo == null) {
        break missingId;
      }

      id = 2131297796;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131297587;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131297588;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = 2131297589;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = 2131297590;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = 2131297855;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = 2131297695;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = 2131297696;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = 2131297697;
      TextView badgeText = ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      id = 2131297699;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = 2131297750;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = 2131297761;
      TextView counterText = ViewBindings.findChildViewById(rootView, id);
      if (counterText == null) {
        break missingId;
      }

      id = 2131297923;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // The root is cast only after every lookup, so a root that is not the app's
      // RoundedConstraintLayout throws ClassCastException even when all its children are present.
      return new SettingsBinding((RoundedConstraintLayout) rootView, barrier, contentLayout,
          scrollView, switchOne, switchTwo, titleText, subtitleText, captionText, valueText,
          hintText, detailText, footerText, actionText, badgeText, priceText, statusText,
          counterText, dividerView);
    }
    // getResourceName turns the stored numeric ID back into its resource name for the message. If
    // the ID itself is unknown to the resources, this call throws Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
