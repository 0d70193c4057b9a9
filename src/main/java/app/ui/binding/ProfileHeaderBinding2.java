/*
 * Collects twenty-one child views under a single ConstraintLayout root so code that fills this
 * layout reaches each one through a final field. bind runs twenty-one lookups in a fixed order,
 * each guarded by a null check that jumps out of the labelled block, and the constructor runs only
 * when every lookup succeeded. On the first missing view the shared id variable still holds its
 * resource ID, which becomes a resource name in the thrown NullPointerException. getRoot hands
 * back the root that was cast during bind.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;

import com.evtevan.v2.core.ui.views.ConstraintLayout;
import com.evtevan.v2.core.ui.views.DotView;
import com.evtevan.v2.core.ui.views.LinearLayout;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.button.Chip;
import com.evtevan.v2.core.ui.views.image.IconView;
import com.evtevan.v2.core.ui.views.image.PhotoView;

import androidx.viewbinding.ViewBindings;

public final class ProfileHeaderBinding2 {
  /**
   * Typed as the ConstraintLayout from the imported views package, not the androidx class, so
   * bind's final cast requires the root to be that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Barrier is a ConstraintLayout helper that positions against the edge of the views it
   * references; it draws nothing itself but is still required here like any visible child.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final IconView firstIcon;

  @NonNull
  public final PhotoView photoView;

  @NonNull
  public final IconView secondIcon;

  @NonNull
  public final IconView thirdIcon;

  @NonNull
  public final IconView fourthIcon;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final LinearLayout rightLayout;

  /**
   * Typed as the same views-package ConstraintLayout as the root; both it and footerLayout must be
   * that class or their assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final Chip chip;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final View topDivider;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final DotView topDot;

  @NonNull
  public final DotView bottomDot;

  private ProfileHeaderBinding2(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull IconView firstIcon, @NonNull PhotoView photoView, @NonNull IconView secondIcon,
      @NonNull IconView thirdIcon, @NonNull IconView fourthIcon, @NonNull LinearLayout leftLayout,
      @NonNull LinearLayout rightLayout, @NonNull ConstraintLayout contentLayout,
      @NonNull Chip chip, @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull TextView captionText, @NonNull TextView priceText, @NonNull TextView detailText,
      @NonNull TextView footerText, @NonNull ConstraintLayout footerLayout,
      @NonNull View topDivider, @NonNull View bottomDivider, @NonNull DotView topDot,
      @NonNull DotView bottomDot) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.firstIcon = firstIcon;
    this.photoView = photoView;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.fourthIcon = fourthIcon;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.contentLayout = contentLayout;
    this.chip = chip;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.captionText = captionText;
    this.priceText = priceText;
    this.detailText = detailText;
    this.footerText = footerText;
    this.footerLayout = footerLayout;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.topDot = topDot;
    this.bottomDot = bottomDot;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileHeaderBinding2 bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; with twenty-one steps, it is what lets the single
    // throw after the block report which one failed.
    int id;
    missingId: {
      // Lookups run in ascending ID order; if, for example, both the barrier and the chip were
      // missing, only this first ID would appear in the exception.
      id = 2131296382;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = 2131296823;
      // The four icon fields share one type, so a layout that swapped two icon IDs would still
      // bind; only their IDs tell them apart.
      IconView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = 2131296849;
      PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = 2131296854;
      IconView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = 2131296871;
      IconView thirdIcon = ViewBindings.findChildViewById(rootView, id);
      if (thirdIcon == null) {
        break missingId;
      }

      id = 2131296900;
      IconView fourthIcon = ViewBindings.findChildViewById(rootView, id);
      if (fourthIcon == null) {
        break missingId;
      }

      id = 2131297004;
      LinearLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = 2131297038;
      LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = 2131297054;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131297504;
      Chip chip = ViewBindings.findChildViewById(rootView, id);
      if (chip == null) {
        break missingId;
      }

      id = 2131297535;
      // Six TextView lookups follow; because they share a type, only the ID decides which field
      // receives which text view.
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131297586;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131297655;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = 2131297673;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = 2131297693;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = 2131297718;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = 2131297919;
      ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = 2131297923;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = 2131297925;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = 2131297958;
      // DotView is looked up like any other child; a missing dot stops binding just as a missing
      // title would.
      DotView topDot = ViewBindings.findChildViewById(rootView, id);
      if (topDot == null) {
        break missingId;
      }

      id = 2131297962;
      DotView bottomDot = ViewBindings.findChildViewById(rootView, id);
      if (bottomDot == null) {
        break missingId;
      }

      // Runs only after every null check passed, so each argument here is a found view; the cast
      // applies to the root itself.
      return new ProfileHeaderBinding2((ConstraintLayout) rootView, barrier, firstIcon, photoView,
          secondIcon, thirdIcon, fourthIcon, leftLayout, rightLayout, contentLayout, chip,
          titleText, subtitleText, captionText, priceText, detailText, footerText, footerLayout,
          topDivider, bottomDivider, topDot, bottomDot);
    }
    // Reached only through a break, with id still set to the failed lookup's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
