/*
 * Binds an overlay row whose root is a RoundedConstraintLayout, with two images, three text views
 * and a divider as required children. Three fields are second names that bind never looks up. The
 * constructor points them at the icon, the second icon and the title, so writing through either
 * name changes the same view. roundedLayout is likewise the root itself.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedConstraintLayout;
import androidx.viewbinding.ViewBindings;

/**
 * ViewBinding for RoundedConstraintLayout <br>
 * All split views will be "public final" fields <br>
 */
public final class OverlayItemBinding {
  private final RoundedConstraintLayout rootView;

  public final AppCompatImageView iconView;

  public final AppCompatImageView secondIcon;

  public final RoundedConstraintLayout roundedLayout;

  public final TextView titleText;

  public final TextView subtitleText;

  /**
   * Uses the core TextView class, written out in full because the platform TextView is imported
   * under the short name.
   */
  public final com.evtevan.v2.core.ui.views.TextView badgeText;

  /**
   * Declared as a plain View, so any view type with this id satisfies the binding.
   */
  public final View divider;

  /** The coupon row's names: its image, the coin before the price and the info line. */
  public final AppCompatImageView ivImage;

  public final AppCompatImageView ivCoin;

  public final TextView tvInfo;

  private OverlayItemBinding(RoundedConstraintLayout rootView,
      AppCompatImageView iconView, AppCompatImageView secondIcon,
      RoundedConstraintLayout roundedLayout, TextView titleText,
      TextView subtitleText, com.evtevan.v2.core.ui.views.TextView badgeText, View divider) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.secondIcon = secondIcon;
    this.roundedLayout = roundedLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.badgeText = badgeText;
    this.divider = divider;
    // The aliases are set after the main fields and reuse the constructor arguments; no extra
    // lookup or null check backs them.
    this.ivImage = iconView;
    this.ivCoin = secondIcon;
    this.tvInfo = titleText;
  }

  public RoundedConstraintLayout getRoot() {
    return rootView;
  }

  public static OverlayItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = 2131296906;
      AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = 2131296921;
      AppCompatImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      // Taken from the root rather than found by id, after the two image lookups; a root of
      // another type throws ClassCastException here.
      RoundedConstraintLayout roundedLayout = (RoundedConstraintLayout) rootView;

      id = 2131297613;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131297844;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The lookup is generic, so the full class name here only selects which type the result is
      // cast to.
      id = 2131297882;
      com.evtevan.v2.core.ui.views.TextView badgeText =
          ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      id = 2131297993;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new OverlayItemBinding((RoundedConstraintLayout) rootView, iconView, secondIcon,
          roundedLayout, titleText, subtitleText, badgeText, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
