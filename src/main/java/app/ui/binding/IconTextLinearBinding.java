/*
 * Binds a LinearLayout root to an icon and a title, both required, and exposes the root through
 * getRoot. The icon is looked up under the photo id and the title under the text id, so the field
 * names differ from the layout ids.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.evtevan.v2.R;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.image.IconView;

import androidx.viewbinding.ViewBindings;

public final class IconTextLinearBinding {
  @NonNull private final LinearLayout root;

  @NonNull public final IconView icon;

  @NonNull public final TextView title;

  private IconTextLinearBinding(
      @NonNull LinearLayout root, @NonNull IconView icon, @NonNull TextView title) {
    this.root = root;
    this.icon = icon;
    this.title = title;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static IconTextLinearBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      // Checked first, so if both views are absent the exception names the photo id.
      id = R.id.photo;
      IconView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.text;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when the root is not a LinearLayout.
      return new IconTextLinearBinding((LinearLayout) rootView, icon, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
