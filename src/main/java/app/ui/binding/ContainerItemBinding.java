/*
 * Checks that a LinearLayout root contains a ConstraintLayout, a LinearLayout and a
 * RoundedConstraintLayout, and exposes them as final fields. All three layout classes come from
 * the core views package, not androidx. There is no inflate method, so the caller supplies the
 * inflated root.
 */
package app.ui.binding;

import android.view.View;

import com.evtevan.v2.core.ui.views.ConstraintLayout;
import com.evtevan.v2.core.ui.views.LinearLayout;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedConstraintLayout;
import androidx.viewbinding.ViewBindings;

/**
 * ViewBinding for LinearLayout <br>
 * All split views will be "public final" fields <br>
 */
public final class ContainerItemBinding {
  private final LinearLayout rootView;

  public final ConstraintLayout constraintLayout;

  public final LinearLayout linearLayout;

  public final RoundedConstraintLayout roundedLayout;

  private ContainerItemBinding(LinearLayout rootView,
      ConstraintLayout constraintLayout, LinearLayout linearLayout,
      RoundedConstraintLayout roundedLayout) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.linearLayout = linearLayout;
    this.roundedLayout = roundedLayout;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ContainerItemBinding bind(View rootView) {
    int id;
    missingId: {
      // The lookups run in this order and stop at the first view that is not found; that view's id
      // stays in id, and the name of its resource goes into the exception message.
      id = 2131297009;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = 2131297035;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = 2131297036;
      RoundedConstraintLayout roundedLayout = ViewBindings.findChildViewById(rootView, id);
      if (roundedLayout == null) {
        break missingId;
      }

      // The root is cast only after all three children were found.
      return new ContainerItemBinding((LinearLayout) rootView, constraintLayout, linearLayout,
          roundedLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
