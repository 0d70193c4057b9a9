/*
 * Binds a ConstraintLayout root holding an icon and a label, found by R.id.iconView and
 * R.id.textView; bind throws an exception naming the first id it cannot find.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evtevan.v2.R;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.image.IconView;

import androidx.viewbinding.ViewBindings;

public final class IconTextBinding6 {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final IconView icon;

  @NonNull
  public final TextView label;

  private IconTextBinding6(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull IconView icon, @NonNull TextView label) {
    this.rootView = rootView;
    this.container = container;
    this.icon = icon;
    this.label = label;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IconTextBinding6 bind(@NonNull View rootView) {
    // container is the root itself, so container and getRoot return one object; this cast runs
    // before any lookup, so a root of another class throws ClassCastException before the id
    // checks.
    ConstraintLayout container = (ConstraintLayout) rootView;

    int id;
    missingId: {
      id = R.id.iconView;
      IconView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new IconTextBinding6((ConstraintLayout) rootView, container, icon, label);
    }
    // Reached only after a break, with id still set to the lookup that returned null, e.g.
    // R.id.textView when only the icon was found.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
