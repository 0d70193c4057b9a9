/*
 * Binds a view with an icon and two text views under the ids iconView0, title0 and subtitle0; the
 * root is kept uncast, and bind either returns a binding whose three children are all non-null or
 * throws.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.evtevan.v2.R;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.image.IconView;

import androidx.viewbinding.ViewBindings;

public final class IconTwoTextBinding2 {
  @NonNull
  private final View rootView;

  @NonNull
  public final IconView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  private IconTwoTextBinding2(@NonNull View rootView, @NonNull IconView icon,
      @NonNull TextView title, @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
    this.subtitle = subtitle;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IconTwoTextBinding2 bind(@NonNull View rootView) {
    // Lookups run icon, title0, subtitle0 and stop at the first null, so with both texts absent
    // the message names title0 only, never subtitle0.
    int id;
    missingId: {
      id = R.id.iconView0;
      IconView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title0;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.subtitle0;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      return new IconTwoTextBinding2(rootView, icon, title, subtitle);
    }
    // getResourceName expands the numeric id into its full resource name for the message.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
