/*
 * Gives typed references to six children of a card whose root is a ConstraintLayout: a header
 * layout, an image, three text views and a divider. Only bind builds it, so the card must already
 * be inflated. Lookups run in field order, and the first absent child aborts with an exception.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

public final class InfoCardBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout of its own below the root, not the root itself, which findChildViewById
   * never returns.
   */
  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final AppCompatImageView image;

  /**
   * These use the platform TextView, so any TextView subclass in the layout satisfies the lookup.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final View divider;

  private InfoCardBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout header,
      @NonNull AppCompatImageView image, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView footerText, @NonNull View divider) {
    this.rootView = rootView;
    this.header = header;
    this.image = image;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
    this.divider = divider;
  }

  @NonNull
  public static InfoCardBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported.
    int id;
    missingId: {
      id = 2131296525;
      ConstraintLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = 2131296912;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = 2131297818;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131297874;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131297885;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = 2131297989;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a ConstraintLayout throws ClassCastException
      // only after all six children are found.
      return new InfoCardBinding((ConstraintLayout) rootView, header, image, titleText, subtitleText,
          footerText, divider);
    }
    // id still holds the lookup that failed, and the message names it by its package:type/entry
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
