/*
 * Binds a root view to an icon, a title and a subtitle found under the icon, icon_title and
 * icon_subtitle ids, in that order. Any missing view stops bind with an exception naming its id;
 * otherwise all three are returned together.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.evtevan.v2.R;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.image.IconView;

import androidx.viewbinding.ViewBindings;

public final class IconTwoTextBinding {
  @NonNull
  private final View root;

  @NonNull
  public final IconView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  private IconTwoTextBinding(@NonNull View root, @NonNull IconView icon, @NonNull TextView title,
      @NonNull TextView subtitle) {
    this.root = root;
    this.icon = icon;
    this.title = title;
    this.subtitle = subtitle;
  }

  @NonNull
  public static IconTwoTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon;
      IconView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.icon_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.icon_subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // The root is stored as a plain View without a cast, so this binding accepts any root type
      // that holds the three children.
      return new IconTwoTextBinding(rootView, icon, title, subtitle);
    }
    // id still holds the value set before the failing lookup, for example icon_title when the icon
    // was found but the title was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
