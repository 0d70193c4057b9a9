/*
 * Binds an already inflated root holding a photo with a title and a subtitle. bind finds the three
 * children under photo_view, subtitle_text and title_text and returns a binding, or throws a
 * NullPointerException naming the first id missing.
 */
package app.ui.binding;

import com.evtevan.cities.R;
import android.view.View;

import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.image.PhotoView;

import androidx.viewbinding.ViewBindings;

public final class PhotoTextsBinding {
  private final View rootView;

  /**
   * ivCity is set from the same parameter, so both fields always refer to one view.
   */
  public final PhotoView photo;
  /** The screens' name for photo. */
  public final PhotoView ivCity;

  public final TextView subtitleText;

  public final TextView titleText;

  private PhotoTextsBinding(View rootView, PhotoView photo, TextView subtitleText,
      TextView titleText) {
    this.rootView = rootView;
    this.photo = photo;
    this.ivCity = photo;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  public View getRoot() {
    return rootView;
  }

  /**
   * rootView is kept as a plain View with no cast, so any root type is accepted.
   */
  public static PhotoTextsBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.photo_view;
      PhotoView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new PhotoTextsBinding(rootView, photo, subtitleText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
