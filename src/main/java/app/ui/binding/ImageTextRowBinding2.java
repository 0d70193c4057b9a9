/*
 * Binds a LinearLayout row with an icon and a label. The root itself also serves as contentLayout,
 * so only two IDs are looked up. bind reports the first missing ID in a NullPointerException.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.evtevan.v2.R;

import androidx.viewbinding.ViewBindings;

public final class ImageTextRowBinding2 {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set from the same object as rootView in bind, so both fields refer to one LinearLayout.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextView label;

  private ImageTextRowBinding2(@NonNull LinearLayout rootView, @NonNull LinearLayout contentLayout,
      @NonNull AppCompatImageView icon, @NonNull TextView label) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.icon = icon;
    this.label = label;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageTextRowBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root by a cast rather than by an ID lookup, so a root that is not a
      // LinearLayout throws ClassCastException here, before any child is searched.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.label_icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The label field is read from the ID tertiary_text, whatever the field's name suggests.
      id = R.id.tertiary_text;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new ImageTextRowBinding2((LinearLayout) rootView, contentLayout, icon, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
