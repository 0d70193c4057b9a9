/*
 * Binds a LinearLayout root holding a rounded container, a content area and a footer, all typed
 * with the app's own layout classes rather than the framework ones. bind looks up roundedLayout,
 * contentLayout and footerLayout in that order and throws naming the first missing id.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.evtevan.v2.R;
import com.evtevan.v2.core.ui.views.ConstraintLayout;
import com.evtevan.v2.core.ui.views.LinearLayout;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedConstraintLayout;

import androidx.viewbinding.ViewBindings;

public final class RoundedLinearContentBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * llFooter holds this same LinearLayout, so changes through either name reach one view.
   */
  @NonNull
  public final LinearLayout footerLayout;
  /** The screens' name for footerLayout. */
  public final LinearLayout llFooter;

  @NonNull
  public final RoundedConstraintLayout roundedLayout;

  /**
   * roundedLayout comes first in the parameters though it is declared last. contentLayout and
   * footerLayout differ in type, so swapping them would not compile.
   */
  private RoundedLinearContentBinding(@NonNull final LinearLayout rootView,
      @NonNull final RoundedConstraintLayout roundedLayout,
      @NonNull final ConstraintLayout contentLayout, @NonNull final LinearLayout footerLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.llFooter = footerLayout;
    this.roundedLayout = roundedLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoundedLinearContentBinding bind(@NonNull final View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.roundedLayout;
      final RoundedConstraintLayout roundedLayout = ViewBindings
          .findChildViewById(rootView, R.id.roundedLayout);
      if (roundedLayout == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      final ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, R.id.contentLayout);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.footerLayout;
      final LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, R.id.footerLayout);
      if (footerLayout == null) {
        break missingId;
      }

      // The cast is to the app's LinearLayout, so a framework LinearLayout root passes all three
      // lookups and then fails here with a ClassCastException.
      return new RoundedLinearContentBinding((LinearLayout) rootView, roundedLayout, contentLayout,
          footerLayout);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
