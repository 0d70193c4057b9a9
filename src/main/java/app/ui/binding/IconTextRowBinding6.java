/*
 * A binding for an icon, title and subtitle row, created only from an existing view through bind.
 * bind looks up each child id in turn and throws NullPointerException naming the first id it
 * cannot find. The root is cast to the app's own ConstraintLayout type.
 */
package app.ui.binding;

import com.evtevan.cities.R;
import android.view.View;

import androidx.annotation.NonNull;

import com.evtevan.v2.core.ui.views.ConstraintLayout;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.image.IconView;

import androidx.viewbinding.ViewBindings;

public final class IconTextRowBinding6 {
  @NonNull
  private final ConstraintLayout rootView;

  public final IconView icon;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private IconTextRowBinding6(@NonNull final ConstraintLayout rootView, final IconView icon,
      @NonNull final TextView subtitle, @NonNull final TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.subtitle = subtitle;
    this.title = title;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IconTextRowBinding6 bind(@NonNull final View rootView) {
    int id;
    missingId: {
      id = R.id.icon;
      final IconView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.subtitle;
      final TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      final TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast targets the app's ConstraintLayout class, so the row's root must be that view
      // type.
      return new IconTextRowBinding6((ConstraintLayout) rootView, icon, subtitle, title);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
