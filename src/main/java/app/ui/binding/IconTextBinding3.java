/*
 * Binds an inflated icon-and-title row: bind finds its two required children and the constructor
 * stores each under two field names, so both names reach the same view. Nothing is inflated here.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.evtevan.v2.R;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.image.IconView;

public final class IconTextBinding3 {
  @NonNull
  public final IconView iconView;
  /** The screens' name for iconView. */
  public final IconView ivIcon;

  @NonNull
  private final View rootView;

  @NonNull
  public final TextView titleText;
  /** The screens' name for titleText. */
  public final TextView tvTitle;

  private IconTextBinding3(@NonNull View rootView, @NonNull IconView iconView,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.ivIcon = iconView;
    this.titleText = titleText;
    this.tvTitle = titleText;
  }

  @NonNull
  public static IconTextBinding3 bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup, so on a break it names the child that was missing; the icon
      // is checked first, so when both are absent the icon's name is the one reported.
      id = R.id.iconView;
      IconView iconView = ViewBindings.findChildViewById(rootView, R.id.iconView);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.iconTitleText;
      TextView text = ViewBindings.findChildViewById(rootView, R.id.iconTitleText);
      if (text == null) {
        break missingId;
      }

      return new IconTextBinding3(rootView, iconView, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
