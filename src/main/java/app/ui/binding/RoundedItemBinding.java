/*
 * Binds a rounded card inside a LinearLayout root: the rounded layout, a content ConstraintLayout
 * and a footer LinearLayout, all required. The footer is also reachable as llFooter, which the
 * constructor points at the same view. Callers inflate the layout themselves and pass its root to
 * bind.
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
public final class RoundedItemBinding {
  private final LinearLayout rootView;

  public final RoundedConstraintLayout roundedLayout;

  public final ConstraintLayout contentLayout;

  public final LinearLayout footerLayout;
  /** The screens' name for footerLayout. */
  public final LinearLayout llFooter;

  private RoundedItemBinding(LinearLayout rootView,
      RoundedConstraintLayout roundedLayout, ConstraintLayout contentLayout,
      LinearLayout footerLayout) {
    this.rootView = rootView;
    this.roundedLayout = roundedLayout;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.llFooter = footerLayout;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static RoundedItemBinding bind(View rootView) {
    int id;
    missingId: {
      // These are the same three ids as in RoundedContainerBinding, so either binding accepts a
      // layout that satisfies the other; only the field names differ.
      id = 2131296502;
      RoundedConstraintLayout roundedLayout = ViewBindings.findChildViewById(rootView, id);
      if (roundedLayout == null) {
        break missingId;
      }

      id = 2131297009;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131297035;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only once all three children have been found, so a wrong
      // root type shows up as ClassCastException rather than as a missing view.
      return new RoundedItemBinding((LinearLayout) rootView, roundedLayout, contentLayout,
          footerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
