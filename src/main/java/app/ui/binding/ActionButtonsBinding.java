/*
 * Gathers seven child views found under a root view into final typed fields, so callers reach each
 * widget without their own ID lookups. The static bind method builds every instance: it looks the
 * children up by fixed resource IDs in a set order, then returns a filled binding or throws when
 * the first lookup fails. The root is kept as a plain View, so bind never casts it and accepts any
 * root that holds these children.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.evtevan.v2.core.ui.views.LinearLayout;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.button.LottieButton;
import com.evtevan.v2.core.ui.views.button.TextButton;
import com.evtevan.v2.core.ui.views.image.IconView;

import androidx.viewbinding.ViewBindings;

public final class ActionButtonsBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final LottieButton button;

  @NonNull
  public final TextButton textButton;

  @NonNull
  public final IconView iconView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final View topDivider;

  @NonNull
  public final View bottomDivider;

  private ActionButtonsBinding(@NonNull View rootView, @NonNull LinearLayout layout,
      @NonNull LottieButton button, @NonNull TextButton textButton, @NonNull IconView iconView,
      @NonNull TextView textView, @NonNull View topDivider, @NonNull View bottomDivider) {
    this.rootView = rootView;
    this.layout = layout;
    this.button = button;
    this.textButton = textButton;
    this.iconView = iconView;
    this.textView = textView;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
  }

  @NonNull
  public static ActionButtonsBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break out of the labelled block, it still holds the
    // ID whose view was not found.
    int id;
    missingId: {
      id = 2131296413;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      // A null result means no view with this ID sits under rootView; breaking skips every later
      // lookup, so only the first missing view is reported.
      if (layout == null) {
        break missingId;
      }

      id = 2131296415;
      LottieButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131296422;
      TextButton textButton = ViewBindings.findChildViewById(rootView, id);
      if (textButton == null) {
        break missingId;
      }

      id = 2131296838;
      IconView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = 2131297617;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = 2131297938;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = 2131297954;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      return new ActionButtonsBinding(rootView, layout, button, textButton, iconView, textView,
          topDivider, bottomDivider);
    }
    // Reached only through a break; getResourceName turns the failing ID into its resource name so
    // the exception message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
