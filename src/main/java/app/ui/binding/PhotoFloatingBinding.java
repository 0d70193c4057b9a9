/*
 * Binds a root view to nine required children: a photo, an icon, a floating panel, title,
 * subtitle, label, value and caption texts, and a dot. bind looks them up in a fixed order, stops
 * at the first one missing and throws an exception that names its id. When all are present it
 * passes them to the private constructor, whose parameter order differs from the field order, so
 * arguments must be matched by position.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.evtevan.v2.R;
import com.evtevan.v2.core.ui.views.DotView;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.floating.FloatingLinearLayout;
import com.evtevan.v2.core.ui.views.image.IconView;
import com.evtevan.v2.core.ui.views.image.PhotoView;

import androidx.viewbinding.ViewBindings;

public final class PhotoFloatingBinding {
  @NonNull
  private final View root;

  @NonNull
  public final PhotoView photo;

  @NonNull
  public final IconView icon;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView caption;

  @NonNull
  public final TextView value;

  @NonNull
  public final DotView dot;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final FloatingLinearLayout floatingPanel;

  private PhotoFloatingBinding(@NonNull View root, @NonNull PhotoView photo,
      @NonNull IconView icon, @NonNull FloatingLinearLayout floatingPanel,
      @NonNull TextView title, @NonNull TextView subtitle, @NonNull TextView label,
      @NonNull TextView value, @NonNull TextView caption, @NonNull DotView dot) {
    this.root = root;
    this.photo = photo;
    this.icon = icon;
    this.floatingPanel = floatingPanel;
    this.title = title;
    this.subtitle = subtitle;
    this.label = label;
    this.value = value;
    this.caption = caption;
    this.dot = dot;
  }

  @NonNull
  public static PhotoFloatingBinding bind(@NonNull View rootView) {
    // Reassigned before each of the nine lookups so that a break leaves the id of the missing view
    // here.
    int id;
    missingId: {
      id = R.id.photo;
      PhotoView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.photo_icon;
      IconView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.floatingPanel;
      FloatingLinearLayout floatingPanel = ViewBindings.findChildViewById(rootView, id);
      if (floatingPanel == null) {
        break missingId;
      }

      id = R.id.photo_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.photo_subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.photo_label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The value text is found under the generic text id, not a photo_ prefixed one like its
      // neighbours.
      id = R.id.text;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      id = R.id.photo_caption;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = R.id.dot;
      DotView dot = ViewBindings.findChildViewById(rootView, id);
      if (dot == null) {
        break missingId;
      }

      // Arguments follow the constructor's order (photo, icon, floatingPanel, title, subtitle,
      // label, value, caption, dot); since several are TextView, swapping two of them would still
      // compile but bind the wrong views.
      return new PhotoFloatingBinding(rootView, photo, icon, floatingPanel, title, subtitle, label, value, caption, dot);
    }
    // Example: if photo, icon and floatingPanel are found but photo_title is not, the lookup
    // breaks with id set to photo_title and the message names it, even if later views are also
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
