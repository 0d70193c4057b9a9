/*
 * Binds a root that must be the app's own LinearLayout class, holding an icon under R.id.labelIcon
 * and a text view under R.id.tv_label_5.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.evtevan.v2.R;
import com.evtevan.v2.core.ui.views.LinearLayout;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.image.IconView;

import androidx.viewbinding.ViewBindings;

public final class LinearIconTextBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IconView icon;

  @NonNull
  public final TextView label;

  private LinearIconTextBinding(@NonNull LinearLayout rootView, @NonNull IconView icon,
      @NonNull TextView label) {
    this.rootView = rootView;
    this.icon = icon;
    this.label = label;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearIconTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The icon is looked up first; if it is missing, the exception names labelIcon even when
      // tv_label_5 is also absent.
      id = R.id.labelIcon;
      IconView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tv_label_5;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The cast is to the LinearLayout imported from the app's views package, not
      // android.widget.LinearLayout, so a plain platform LinearLayout root throws
      // ClassCastException.
      return new LinearIconTextBinding((LinearLayout) rootView, icon, label);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
