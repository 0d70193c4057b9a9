/*
 * Wraps an already inflated row whose root is a LinearLayout and binds its three required
 * container children; bind throws naming the first child it cannot find.
 */
package app.ui.binding;

import android.view.View;

import com.evtevan.v2.core.ui.views.ConstraintLayout;
import com.evtevan.v2.core.ui.views.LinearLayout;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedConstraintLayout;

import androidx.viewbinding.ViewBindings;

public final class CardRowBinding {
  public final ConstraintLayout constraintContainer;

  public final LinearLayout linearContainer;

  public final RoundedConstraintLayout roundedContainer;

  /**
   * The view passed to bind, which the constructor receives already cast.
   */
  private final LinearLayout root;

  private CardRowBinding(LinearLayout rootView, ConstraintLayout constraintContainer,
      LinearLayout linearContainer, RoundedConstraintLayout roundedContainer) {
    this.root = rootView;
    this.constraintContainer = constraintContainer;
    this.linearContainer = linearContainer;
    this.roundedContainer = roundedContainer;
  }

  public LinearLayout getRoot() {
    return root;
  }

  public static CardRowBinding bind(View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // The constraint and linear containers use the same ids as in ContainerRowBinding; the
      // rounded container here uses a different id.
      id = 2131297009;
      ConstraintLayout constraintContainer =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constraintContainer == null) {
        break missingId;
      }

      id = 2131297035;
      LinearLayout linearContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearContainer == null) {
        break missingId;
      }

      id = 2131297036;
      RoundedConstraintLayout roundedContainer =
          (RoundedConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (roundedContainer == null) {
        break missingId;
      }

      // The root itself is not looked up but cast, so a root of another type throws
      // ClassCastException after the three children were found.
      return new CardRowBinding((LinearLayout) rootView, constraintContainer, linearContainer,
          roundedContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
