/*
 * Wraps an already inflated row with a LinearLayout root and binds its rounded, constraint and
 * linear containers, throwing with the resource name of the first child that is missing.
 */
package app.ui.binding;

import android.view.View;

import com.evtevan.v2.core.ui.views.ConstraintLayout;
import com.evtevan.v2.core.ui.views.LinearLayout;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedConstraintLayout;

import androidx.viewbinding.ViewBindings;

public final class ContainerRowBinding {
  public final ConstraintLayout constraintContainer;

  public final RoundedConstraintLayout roundedContainer;

  private final LinearLayout root;

  public final LinearLayout linearContainer;

  /**
   * Parameters arrive in the order bind finds the views, rounded then constraint then linear,
   * which differs from the field declaration order.
   */
  private ContainerRowBinding(LinearLayout rootView, RoundedConstraintLayout roundedContainer,
      ConstraintLayout constraintContainer, LinearLayout linearContainer) {
    this.root = rootView;
    this.roundedContainer = roundedContainer;
    this.constraintContainer = constraintContainer;
    this.linearContainer = linearContainer;
  }

  public LinearLayout getRoot() {
    return root;
  }

  public static ContainerRowBinding bind(View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // The rounded container is checked first, so when it and the others are all absent the error
      // names the rounded container's id.
      id = 2131296502;
      RoundedConstraintLayout roundedContainer =
          (RoundedConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (roundedContainer == null) {
        break missingId;
      }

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

      // The root is cast, not searched for; a root of another type throws ClassCastException only
      // after all three children were found.
      return new ContainerRowBinding((LinearLayout) rootView, roundedContainer, constraintContainer,
          linearContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
