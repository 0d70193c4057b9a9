/*
 * Binds a layout whose root is this package's LinearLayout type: a photo, an inner LinearLayout
 * that holds a list, a RecyclerView and a label. bind looks up the four children by ID in order
 * and builds the binding once all of them are found. The first child that is absent makes it
 * throw, naming that child.
 */
package app.ui.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evtevan.v2.core.ui.views.LinearLayout;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.image.PhotoView;

import androidx.viewbinding.ViewBindings;

public final class PhotoListBinding {
  private final LinearLayout rootView;

  public final PhotoView photoView;

  public final LinearLayout listContainer;

  public final RecyclerView recyclerView;
  /** The screens' name for recyclerView. */
  public final RecyclerView rvItems;

  public final TextView label;

  private PhotoListBinding(LinearLayout rootView, PhotoView photoView,
      LinearLayout listContainer, RecyclerView recyclerView,
      TextView label) {
    this.rootView = rootView;
    this.photoView = photoView;
    this.listContainer = listContainer;
    // Both list fields are set from the one RecyclerView that was looked up, so an adapter or
    // layout manager set through either field is seen through the other.
    this.recyclerView = recyclerView;
    this.rvItems = recyclerView;
    this.label = label;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static PhotoListBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Each lookup breaks out on null with id left at the failing ID, which the exception after the
    // block uses.
    missingId: {
      id = 2131296865;
      PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = 2131297032;
      LinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = 2131297279;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131297673;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The root must be the imported LinearLayout type, or the cast throws ClassCastException.
      return new PhotoListBinding((LinearLayout) rootView, photoView, listContainer, recyclerView,
          label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
