/*
 * Wraps an already-inflated row view in a holder of typed child references, so callers reach the
 * icon, the two text lines and the divider without repeated lookups. bind is the only way to build
 * one. It finds each required child under the given root and stops at the first absent one,
 * throwing with that child's resource name. Otherwise it passes every found view to the private
 * constructor. There is no inflate method or root getter, so the caller keeps its own reference to
 * the root it passed in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

public final class CardItemBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout contentLayout;

  public final AppCompatImageView iconImage;

  public final TextView titleText;

  public final TextView subtitleText;

  public final View dividerView;

  /** The second line under the name the garbage rows use: it shows the bin type's name. */
  public final TextView nameText;

  private CardItemBinding(ConstraintLayout rootView, ConstraintLayout contentLayout,
      AppCompatImageView iconImage, TextView titleText, TextView subtitleText, View dividerView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.dividerView = dividerView;
    // nameText and subtitleText hold the same view object, so text set through either one appears
    // in the same place.
    this.nameText = subtitleText;
  }

  public static CardItemBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The root view doubles as the content layout.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = 2131296920;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131297868;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131297888;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131297978;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      return new CardItemBinding((ConstraintLayout) rootView, contentLayout, iconImage, titleText,
          subtitleText, dividerView);
    }
    // Reached only through a break, where id still holds the lookup that failed. getResourceName
    // turns that number into the resource's full name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
