/*
 * Binds a card whose root is the app's LinearLayout and which holds two ConstraintLayout
 * containers, a bottom bar and a rounded panel. bind finds contentContainer, footerContainer,
 * bottom_bar and rounded_panel in that order, throws naming the first missing id, and only then
 * casts the root. getRoot returns that root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.evtevan.v2.R;
import com.evtevan.v2.core.ui.views.ConstraintLayout;
import com.evtevan.v2.core.ui.views.LinearLayout;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedLinearLayout;

public final class RoundedCardBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final ConstraintLayout footerContainer;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final RoundedLinearLayout roundedPanel;

  /**
   * All containers here are the app's own view classes. A platform ConstraintLayout or
   * LinearLayout under these ids would fail the typed lookups in bind with a ClassCastException.
   */
  private RoundedCardBinding(@NonNull final LinearLayout rootView,
      @NonNull final ConstraintLayout contentContainer,
      @NonNull final ConstraintLayout footerContainer, @NonNull final LinearLayout bottomBar,
      @NonNull final RoundedLinearLayout roundedPanel) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.footerContainer = footerContainer;
    this.bottomBar = bottomBar;
    this.roundedPanel = roundedPanel;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoundedCardBinding bind(@NonNull final View rootView) {
    // A missing child breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.contentContainer;
      final ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.footerContainer;
      final ConstraintLayout footerContainer = ViewBindings.findChildViewById(rootView, id);
      if (footerContainer == null) {
        break missingId;
      }

      id = R.id.bottom_bar;
      final LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      // bottom_bar and rounded_panel are the same ids RoundedRowBinding reads, so a change to
      // either id in the layouts affects both bindings.
      id = R.id.rounded_panel;
      final RoundedLinearLayout roundedPanel = ViewBindings.findChildViewById(rootView, id);
      if (roundedPanel == null) {
        break missingId;
      }

      return new RoundedCardBinding((LinearLayout) rootView, contentContainer, footerContainer,
          bottomBar, roundedPanel);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
