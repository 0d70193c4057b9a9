/*
 * Gives typed access to a row whose root is the core views' LinearLayout, holding a photo view and
 * a text view. The caller inflates the layout. bind checks the photo first, then the text view,
 * and throws an exception naming whichever ID is missing first.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.evtevan.v2.core.ui.views.LinearLayout;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.image.PhotoView;

public final class PhotoTextBinding2 {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PhotoView photo;

  @NonNull
  public final TextView titleView;

  private PhotoTextBinding2(@NonNull LinearLayout rootView, @NonNull PhotoView photo,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.photo = photo;
    this.titleView = titleView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoTextBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131296832;
      PhotoView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = 2131297754;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The cast is to the core views' LinearLayout, not android.widget.LinearLayout, so the XML
      // root must be that class or the cast throws.
      return new PhotoTextBinding2((LinearLayout) rootView, photo, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
