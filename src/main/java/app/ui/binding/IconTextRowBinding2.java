/*
 * Binds a row made of an icon and two text lines, using the app's own IconView and TextView
 * classes rather than the platform TextView. bind finds row_icon, primary_text and secondary_text
 * under the given root in that order, throws naming the first id it cannot find, and casts the
 * root to a LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.evtevan.v2.R;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.image.IconView;

public final class IconTextRowBinding2 {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IconView icon;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  private IconTextRowBinding2(@NonNull final LinearLayout rootView, @NonNull final IconView icon,
      @NonNull final TextView primaryText, @NonNull final TextView secondaryText) {
    this.rootView = rootView;
    this.icon = icon;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  @NonNull
  public static IconTextRowBinding2 bind(@NonNull final View rootView) {
    // A missing child breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.row_icon;
      // If a view with this id exists but is of another class, the assignment to the typed local
      // throws a ClassCastException instead of the missing-view error.
      final IconView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.primary_text;
      final TextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.secondary_text;
      final TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      return new IconTextRowBinding2((LinearLayout) rootView, icon, primaryText, secondaryText);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
