/*
 * Binds a LinearLayout row that holds an icon and two text views. bind looks up icon, main_text
 * and text_nine in that order, stores them as icon, primaryText and secondaryText, and throws a
 * NullPointerException naming the first ID it cannot find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.evtevan.v2.R;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.image.IconView;

import androidx.viewbinding.ViewBindings;

public final class IconTextBinding9 {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IconView icon;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  private IconTextBinding9(@NonNull LinearLayout rootView, @NonNull IconView icon,
      @NonNull TextView primaryText, @NonNull TextView secondaryText) {
    this.rootView = rootView;
    this.icon = icon;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  /**
   * If the root is not a LinearLayout, the cast in the return statement throws ClassCastException,
   * but only after all three lookups succeed.
   */
  @NonNull
  public static IconTextBinding9 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon;
      IconView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.main_text;
      TextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      // secondaryText is read from the ID text_nine, not from an ID named after the field.
      id = R.id.text_nine;
      TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      return new IconTextBinding9((LinearLayout) rootView, icon, primaryText, secondaryText);
    }
    // id still holds the ID of the lookup that returned null, so the message names the first
    // missing view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
