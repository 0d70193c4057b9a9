/*
 * Binds a profile card's two images, five framework text views and one app TextView to typed
 * fields. bind looks up the children by id and throws naming the first missing id. It builds the
 * binding with contentLayout being the root itself. footerView is a second reference to the same
 * view as stampView, so writes through either name reach one TextView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evtevan.v2.R;

import androidx.viewbinding.ViewBindings;

public final class ProfileCardBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView captionView;

  @NonNull
  public final TextView detailView;

  @NonNull
  public final AppCompatImageView leftImage;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final AppCompatImageView rightImage;

  /**
   * Uses the app's TextView class, written fully qualified because the framework TextView holds
   * the simple name in this file. It is looked up by the id secondaryText.
   */
  @NonNull
  public final com.evtevan.v2.core.ui.views.TextView stampView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView valueView;

  /** The stamp label under the name the redeemed-coupon rows give it. */
  @NonNull
  public final TextView footerView;

  /**
   * The parameter order (images, contentLayout, then label, title, detail, value and caption)
   * differs from the field order. The framework TextView parameters share a type, so a swap among
   * them compiles.
   */
  private ProfileCardBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final AppCompatImageView leftImage,
      @NonNull final AppCompatImageView rightImage, @NonNull final ConstraintLayout contentLayout,
      @NonNull final TextView labelView, @NonNull final TextView titleView,
      @NonNull final TextView detailView, @NonNull final TextView valueView,
      @NonNull final TextView captionView,
      @NonNull final com.evtevan.v2.core.ui.views.TextView stampView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.captionView = captionView;
    this.detailView = detailView;
    this.leftImage = leftImage;
    this.labelView = labelView;
    this.rightImage = rightImage;
    this.stampView = stampView;
    this.titleView = titleView;
    this.valueView = valueView;
    // Assigning the core TextView to a framework TextView field compiles only because the core
    // class extends the framework one.
    this.footerView = stampView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Throws NullPointerException naming the first missing id among leftImage, rightImage,
   * labelView, profileTitleView, profileDetailView, valueView, captionView and secondaryText,
   * checked in that order.
   */
  public static ProfileCardBinding bind(@NonNull final View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.leftImage;
      final AppCompatImageView leftImage = ViewBindings.findChildViewById(rootView, R.id.leftImage);
      if (leftImage == null) {
        break missingId;
      }

      id = R.id.rightImage;
      final AppCompatImageView rightImage = ViewBindings.findChildViewById(rootView, R.id.rightImage);
      if (rightImage == null) {
        break missingId;
      }

      // The cast sits between the rightImage and labelView lookups. With a root of another type,
      // both image lookups run first and a ClassCastException follows before any text lookup. When
      // it succeeds, contentLayout and getRoot return the same object.
      final ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.labelView;
      final TextView labelView = ViewBindings.findChildViewById(rootView, R.id.labelView);
      if (labelView == null) {
        break missingId;
      }

      id = R.id.profileTitleView;
      final TextView titleView = ViewBindings.findChildViewById(rootView, R.id.profileTitleView);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.profileDetailView;
      final TextView detailView = ViewBindings.findChildViewById(rootView, R.id.profileDetailView);
      if (detailView == null) {
        break missingId;
      }

      id = R.id.valueView;
      final TextView valueView = ViewBindings.findChildViewById(rootView, R.id.valueView);
      if (valueView == null) {
        break missingId;
      }

      id = R.id.captionView;
      final TextView captionView = ViewBindings.findChildViewById(rootView, R.id.captionView);
      if (captionView == null) {
        break missingId;
      }

      id = R.id.secondaryText;
      final com.evtevan.v2.core.ui.views.TextView stampView = ViewBindings.findChildViewById(rootView, R.id.secondaryText);
      if (stampView == null) {
        break missingId;
      }

      return new ProfileCardBinding((ConstraintLayout) rootView, leftImage, rightImage,
          contentLayout, labelView, titleView, detailView, valueView, captionView, stampView);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
