/*
 * Binds a rounded card view to two photo views, four text views and a dot view. Only bind is
 * present, so the caller inflates the card itself and passes in its root. bind checks each
 * required child in a fixed order, throws naming the first absent one, and otherwise wraps them in
 * a holder whose root getRoot returns.
 */
package app.ui.binding;

import android.view.View;

import com.evtevan.v2.core.ui.views.DotView;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.image.PhotoView;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedConstraintLayout;

import androidx.viewbinding.ViewBindings;

public final class ProfileCardBinding2 {
  private final RoundedConstraintLayout rootView;

  public final PhotoView primaryPhoto;

  public final PhotoView secondaryPhoto;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView captionText;

  public final TextView footerText;

  public final DotView statusDot;

  /**
   * All four text parameters share one type, so only their order here and in the call in bind
   * keeps titleText, subtitleText, captionText and footerText on their intended views.
   */
  private ProfileCardBinding2(RoundedConstraintLayout rootView, PhotoView primaryPhoto,
      PhotoView secondaryPhoto, TextView titleText, TextView subtitleText, TextView captionText,
      TextView footerText, DotView statusDot) {
    this.rootView = rootView;
    this.primaryPhoto = primaryPhoto;
    this.secondaryPhoto = secondaryPhoto;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.captionText = captionText;
    this.footerText = footerText;
    this.statusDot = statusDot;
  }

  public RoundedConstraintLayout getRoot() {
    return rootView;
  }

  public static ProfileCardBinding2 bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The checks run in ascending numeric ID order here, from the first photo to the dot. When
    // several children are absent, the one with the smallest ID is the one reported.
    missingId: {
      id = 2131296832;
      PhotoView primaryPhoto = ViewBindings.findChildViewById(rootView, id);
      if (primaryPhoto == null) {
        break missingId;
      }

      id = 2131296849;
      PhotoView secondaryPhoto = ViewBindings.findChildViewById(rootView, id);
      if (secondaryPhoto == null) {
        break missingId;
      }

      id = 2131297535;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131297673;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131297715;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      // The same numeric ID is badgeText in ListItemBinding and footerText in SearchListBinding5.
      id = 2131297761;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = 2131297958;
      DotView statusDot = ViewBindings.findChildViewById(rootView, id);
      if (statusDot == null) {
        break missingId;
      }

      // The cast to RoundedConstraintLayout happens only after every lookup succeeds. A wrong root
      // type therefore surfaces as ClassCastException rather than as the missing-view message.
      return new ProfileCardBinding2((RoundedConstraintLayout) rootView, primaryPhoto,
          secondaryPhoto, titleText, subtitleText, captionText, footerText, statusDot);
    }
    // Reached only by a break, so id holds the failed lookup, and getResourceName expands it into
    // the full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
