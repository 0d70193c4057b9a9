/*
 * Gives typed access to a rounded row holding an image, two text views and a divider. bind checks
 * them in that order and throws an exception naming the first missing ID. Unlike most of these
 * bindings it exposes no getRoot, so only the caller that passed the root in can reach it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedConstraintLayout;

public final class RoundedItemBinding3 {
  @NonNull
  private final RoundedConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView image;

  /**
   * These are android.widget.TextView rather than the core views' TextView used by the other
   * bindings, so code that expects the core type cannot take these fields without a cast.
   */
  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  /**
   * Typed as plain View, so any view class in the XML satisfies this lookup.
   */
  @NonNull
  public final View divider;

  private RoundedItemBinding3(@NonNull RoundedConstraintLayout rootView,
      @NonNull AppCompatImageView image, @NonNull TextView titleView,
      @NonNull TextView subtitleView, @NonNull View divider) {
    this.rootView = rootView;
    this.image = image;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.divider = divider;
  }

  @NonNull
  public static RoundedItemBinding3 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131296921;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = 2131297592;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = 2131297761;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = 2131297971;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root must be a RoundedConstraintLayout; any other root type throws a
      // ClassCastException after all four children have been found.
      return new RoundedItemBinding3((RoundedConstraintLayout) rootView, image, titleView,
          subtitleView, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
