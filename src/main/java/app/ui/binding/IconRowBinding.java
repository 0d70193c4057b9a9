/*
 * Binds a frame-rooted row made of an icon, a rounded linear layout and a label, checking each in
 * turn before it builds the binding. titleText is not looked up on its own; it is the same object
 * as labelText, so writing to either changes one view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.image.IconView;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedLinearLayout;

import androidx.viewbinding.ViewBindings;

/** Holds the views of an inflated layout. */
public final class IconRowBinding {
  private final FrameLayout rootView;

  public final IconView iconView;

  public final RoundedLinearLayout rowLayout;

  public final TextView labelText;

  /** The icon-text rows' name for the label. */

  public final TextView titleText;

  private IconRowBinding(FrameLayout rootView, IconView iconView,
      RoundedLinearLayout rowLayout, TextView labelText) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.rowLayout = rowLayout;
    this.labelText = labelText;
    // This reads the field rather than the parameter, so it has to stay after the assignment of
    // labelText above it.
    this.titleText = this.labelText;
  }

  /**
   * The lookups run icon, then row layout, then label, and the first null ends the block. The root
   * must be a FrameLayout, or the cast in the return throws.
   */
  public static IconRowBinding bind(View rootView) {
    int id;
    missingId: {
      id = 2131296830;
      IconView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = 2131297265;
      RoundedLinearLayout rowLayout = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout == null) {
        break missingId;
      }

      id = 2131297754;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      return new IconRowBinding((FrameLayout) rootView, iconView, rowLayout, labelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
