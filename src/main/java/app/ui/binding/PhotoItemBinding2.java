/*
 * Binds a small item layout whose root is this package's ConstraintLayout type: a PhotoView from
 * the imported photoview library (not the app's own PhotoView class), a label and a plain view.
 * bind finds the three children in order and throws, naming the first missing one.
 */
package app.ui.binding;

import android.view.View;

import com.evtevan.v2.core.ui.views.ConstraintLayout;
import com.evtevan.v2.core.ui.views.TextView;
import com.github.chrisbanes.photoview.PhotoView;

import androidx.viewbinding.ViewBindings;

public final class PhotoItemBinding2 {
  private final ConstraintLayout rootView;

  public final PhotoView photoView;

  public final TextView label;

  public final View divider;

  private PhotoItemBinding2(ConstraintLayout rootView, PhotoView photoView,
      TextView label, View divider) {
    this.rootView = rootView;
    this.photoView = photoView;
    this.label = label;
    this.divider = divider;
  }

  public static PhotoItemBinding2 bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // The break leaves id at the lookup that failed, and the message after the block is built from
    // that.
    missingId: {
      id = 2131297229;
      PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = 2131297502;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = 2131297971;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root must be the imported ConstraintLayout type, or the cast throws
      // ClassCastException.
      return new PhotoItemBinding2((ConstraintLayout) rootView, photoView, label, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
