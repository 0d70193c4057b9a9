/*
 * Binds a row of an icon and a text. bind finds both by id, casts the root to
 * android.widget.LinearLayout and builds the binding, or throws a NullPointerException naming the
 * first id it could not find.
 */
package app.ui.binding;

import com.evtevan.cities.R;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.image.IconView;

import androidx.viewbinding.ViewBindings;

public final class IconTextBinding5 {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IconView icon;

  @NonNull
  public final TextView text;

  private IconTextBinding5(@NonNull LinearLayout rootView, @NonNull IconView icon,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.icon = icon;
    this.text = text;
  }

  @NonNull
  public static IconTextBinding5 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon;
      IconView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root is cast only after both children were found, so a root of the wrong type shows up
      // as a ClassCastException only when both ids exist.
      return new IconTextBinding5((LinearLayout) rootView, icon, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
