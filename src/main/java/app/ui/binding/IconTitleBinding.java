/*
 * Binds a view holding an icon, a title and a subtitle, looked up in that order by R.id.titleIcon,
 * R.id.title and R.id.subtitle.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.evtevan.v2.R;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.image.IconView;

import androidx.viewbinding.ViewBindings;

public final class IconTitleBinding {
  /**
   * Kept as a plain View with no cast, so a root of any type is accepted.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final IconView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  private IconTitleBinding(@NonNull View rootView, @NonNull IconView icon, @NonNull TextView title,
      @NonNull TextView subtitle) {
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
  public static IconTitleBinding bind(@NonNull View rootView) {
    // A root that is not a ViewGroup has no children to search, so the first lookup returns null
    // and the exception names titleIcon even if the root itself carries that id.
    int id;
    missingId: {
      id = R.id.titleIcon;
      IconView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      return new IconTitleBinding(rootView, icon, title, subtitle);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
