/*
 * Binds an icon and two text views found under a plain `View` root. The lookups run in a fixed
 * order, and the first one that returns null ends binding with an exception that names that view's
 * resource.
 */
package app.ui.binding;

import android.view.View;

import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.image.IconView;

import androidx.viewbinding.ViewBindings;

public final class IconTextBinding7 {
  private final View rootView;

  public final IconView icon;

  public final TextView titleView;

  public final TextView valueView;

  private IconTextBinding7(View rootView, IconView icon,
      TextView titleView, TextView valueView) {
    this.rootView = rootView;
    this.icon = icon;
    this.titleView = titleView;
    this.valueView = valueView;
  }

  public static IconTextBinding7 bind(View rootView) {
    int id;
    // `id` tracks the lookup in progress, so falling out of this block leaves it holding the first
    // missing child's ID. For example, if the icon is found but the title is missing, it holds the
    // title ID.
    missingId: {
      id = 2131296832;
      IconView icon = ViewBindings.findChildViewById(rootView, 2131296832);
      if (icon != null) {
        id = 2131297750;
        TextView titleView = ViewBindings.findChildViewById(rootView, 2131297750);
        if (titleView != null) {
          id = 2131297761;
          TextView valueView = ViewBindings.findChildViewById(rootView, 2131297761);
          if (valueView != null) {
            return new IconTextBinding7(rootView, icon, titleView, valueView);
          }
        }
      }
    }
    // Reached only when a lookup returned null. It builds the message from that ID's resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
