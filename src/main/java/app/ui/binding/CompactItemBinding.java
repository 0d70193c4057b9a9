/*
 * Wraps a compact row whose root is a LinearLayout, checks that a photo child and a text child
 * exist under it, and keeps them as final fields. There is no inflate helper, so callers inflate
 * the layout themselves and pass its root to bind.
 */
package app.ui.binding;

import android.view.View;

import com.evtevan.v2.core.ui.views.LinearLayout;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.image.PhotoView;
import androidx.viewbinding.ViewBindings;

/**
 * ViewBinding for LinearLayout <br>
 * All split views will be "public final" fields <br>
 */
public final class CompactItemBinding {
  private final LinearLayout rootView;

  /**
   * This is not a child lookup: bind sets it to the root view itself, so container and getRoot
   * return the same object.
   */
  public final LinearLayout container;

  public final PhotoView photoView;

  public final TextView textView;

  private CompactItemBinding(LinearLayout rootView, LinearLayout container,
      PhotoView photoView, TextView textView) {
    this.rootView = rootView;
    this.container = container;
    this.photoView = photoView;
    this.textView = textView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static CompactItemBinding bind(View rootView) {
    int id;
    missingId: {
      // This cast runs first, so a root of the wrong type throws ClassCastException before any
      // child is checked.
      LinearLayout container = (LinearLayout) rootView;

      id = 2131296921;
      PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = 2131297888;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new CompactItemBinding((LinearLayout) rootView, container, photoView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
