/*
 * Binds a photo with a title text and a value text from an already inflated view. bind checks
 * three children in order and throws naming the first one missing.
 */
package app.ui.binding;

import com.evtevan.cities.R;
import android.view.View;

import androidx.annotation.NonNull;

import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.image.PhotoView;

import androidx.viewbinding.ViewBindings;

public final class PhotoTextBinding3 {
  /**
   * Kept as a plain View, so bind needs no cast and accepts any root type; callers get only a View
   * back from getRoot.
   */
  private final View rootView;

  public final PhotoView imageView;

  public final TextView textTitle;

  public final TextView textValue;

  private PhotoTextBinding3(@NonNull View rootView, @NonNull PhotoView imageView,
      @NonNull TextView textTitle, @NonNull TextView textValue) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.textTitle = textTitle;
    this.textValue = textValue;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoTextBinding3 bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.photo_view;
      PhotoView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Only the photo_-prefixed ids count: a tree that has text_title but not photo_text_title
      // still fails at this check.
      id = R.id.photo_text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.photo_text_value;
      TextView textValue = ViewBindings.findChildViewById(rootView, id);
      if (textValue == null) {
        break missingId;
      }

      // Reached only when the photo and both texts were found; the root is passed on as it is.
      return new PhotoTextBinding3(rootView, imageView, textTitle, textValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
