/*
 * Checks for a rounded layout, a ConstraintLayout and a LinearLayout under a LinearLayout root,
 * and keeps them as final fields. It looks up the same three ids with the same types as
 * RoundedItemBinding and differs only in field names, so either binding accepts the same layout.
 * No inflate helper is provided.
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
public final class RoundedContainerBinding {
  private final LinearLayout rootView;

  public final RoundedConstraintLayout roundedLayout;

  public final ConstraintLayout constraintLayout;

  public final LinearLayout linearLayout;

  private RoundedContainerBinding(LinearLayout rootView,
      RoundedConstraintLayout roundedLayout,
      ConstraintLayout constraintLayout, LinearLayout linearLayout) {
    this.rootView = rootView;
    this.roundedLayout = roundedLayout;
    this.constraintLayout = constraintLayout;
    this.linearLayout = linearLayout;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static RoundedContainerBinding bind(View rootView) {
    int id;
    missingId: {
      // The ids are checked in ascending order. The first one that is absent is left in id, and
      // its resource name goes into the NullPointerException message.
      id = 2131296502;
      RoundedConstraintLayout roundedLayout = ViewBindings.findChildViewById(rootView, id);
      if (roundedLayout == null) {
        break missingId;
      }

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

      // The root is cast to LinearLayout only after all three children have been found, so a wrong
      // root type is reported as ClassCastException rather than as a missing view.
      return new RoundedContainerBinding((LinearLayout) rootView, roundedLayout,
          constraintLayout, linearLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
