/*
 * Binds an inflated row whose root is a RoundedLinearLayout, looking up the icon and title
 * children by numeric id; getRoot and getRootView return the same root.
 */
package app.ui.binding;

import android.view.View;

import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.image.IconView;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedLinearLayout;

import androidx.viewbinding.ViewBindings;

/** Holds the views of an inflated layout. */
public final class IconTextRowBinding4 {
  private final RoundedLinearLayout rootView;

  public final IconView iconView;

  public final TextView titleText;

  private IconTextRowBinding4(RoundedLinearLayout rootView, IconView iconView,
      TextView titleText) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.titleText = titleText;
  }

  public RoundedLinearLayout getRootView() {
    return rootView;
  }

  public RoundedLinearLayout getRoot() {
    return rootView;
  }

  public static IconTextRowBinding4 bind(View rootView) {
    int id;
    missingId: {
      // Each id is stored before its lookup so the break below reports the resource name of the
      // first child not found.
      id = 2131296921;
      IconView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = 2131297888;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so a root of another class throws
      // ClassCastException rather than the missing-view error.
      return new IconTextRowBinding4((RoundedLinearLayout) rootView, iconView, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
