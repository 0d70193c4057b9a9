/*
 * Binds a row layout whose root is this package's LinearLayout type: two icons, a rounded
 * container and a label. bind looks up the four children by ID in a fixed order. It returns an
 * instance only if all of them are present and otherwise throws, naming the first one missing. No
 * inflate method is given, so the caller inflates the layout and passes its root to bind.
 */
package app.ui.binding;

import android.view.View;

import com.evtevan.v2.core.ui.views.LinearLayout;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.image.IconView;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedConstraintLayout;

import androidx.viewbinding.ViewBindings;

public final class IconRowBinding3 {
  private final LinearLayout rootView;

  public final IconView iconOne;

  public final IconView iconTwo;

  public final RoundedConstraintLayout roundedContainer;

  public final TextView label;

  private IconRowBinding3(LinearLayout rootView, IconView iconOne,
      IconView iconTwo, RoundedConstraintLayout roundedContainer,
      TextView label) {
    this.rootView = rootView;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.roundedContainer = roundedContainer;
    this.label = label;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static IconRowBinding3 bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // A failed lookup breaks out with id left at that view's ID, and the two lines after the block
    // use it to name the view in the exception.
    missingId: {
      id = 2131296783;
      IconView iconOne = ViewBindings.findChildViewById(rootView, id);
      if (iconOne == null) {
        break missingId;
      }

      id = 2131296807;
      IconView iconTwo = ViewBindings.findChildViewById(rootView, id);
      if (iconTwo == null) {
        break missingId;
      }

      id = 2131297263;
      RoundedConstraintLayout roundedContainer = ViewBindings.findChildViewById(rootView, id);
      if (roundedContainer == null) {
        break missingId;
      }

      id = 2131297538;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The root must be the imported LinearLayout type, not just any view group, or this cast
      // throws ClassCastException.
      return new IconRowBinding3((LinearLayout) rootView, iconOne, iconTwo, roundedContainer,
          label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
