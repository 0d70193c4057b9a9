/*
 * Binds an already inflated row to three typed children: an icon and two text views. bind looks
 * each one up by id under the given root and builds the binding only when all three exist;
 * otherwise it throws a NullPointerException carrying the missing id's resource name. The root is
 * kept as a plain View, so a root of any view type is accepted.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.evtevan.cities.R;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.image.IconView;

import androidx.viewbinding.ViewBindings;

public final class IconTitleRowBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final IconView rowIconView;

  @NonNull
  public final TextView rowSubtitleText;

  @NonNull
  public final TextView rowTitleText;

  private IconTitleRowBinding(@NonNull View rootView, @NonNull IconView rowIconView,
      @NonNull TextView rowSubtitleText, @NonNull TextView rowTitleText) {
    this.rootView = rootView;
    this.rowIconView = rowIconView;
    this.rowSubtitleText = rowSubtitleText;
    this.rowTitleText = rowTitleText;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IconTitleRowBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.rowIconView;
      IconView rowIconView = ViewBindings.findChildViewById(rootView, id);
      if (rowIconView == null) {
        break missingId;
      }

      id = R.id.rowSubtitleText;
      TextView rowSubtitleText = ViewBindings.findChildViewById(rootView, id);
      if (rowSubtitleText == null) {
        break missingId;
      }

      id = R.id.rowTitleText;
      TextView rowTitleText = ViewBindings.findChildViewById(rootView, id);
      if (rowTitleText == null) {
        break missingId;
      }

      return new IconTitleRowBinding(rootView, rowIconView, rowSubtitleText, rowTitleText);
    }
    // getResourceName returns a name in the form package:id/entry, so a layout without the
    // subtitle gives a message ending in id/rowSubtitleText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
