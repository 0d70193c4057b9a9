/*
 * Binds a layout whose root is a HorizontalScrollView holding one required LinearLayout.
 * scrollView is the root itself, and llItems is a second name for contentLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

/** Holds the views of an inflated layout whose root is a horizontal scroll view. */
public final class ScrollRowBinding {
  private final HorizontalScrollView rootView;

  public final HorizontalScrollView scrollView;

  public final LinearLayout contentLayout;
  /** The screens' name for contentLayout. */
  public final LinearLayout llItems;

  private ScrollRowBinding(HorizontalScrollView rootView,
      HorizontalScrollView scrollView, LinearLayout contentLayout) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.contentLayout = contentLayout;
    this.llItems = contentLayout;
  }

  public static ScrollRowBinding bind(View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of another type throws ClassCastException
      // rather than the missing-view error. rootView and scrollView end up as the same object.
      HorizontalScrollView scrollView = (HorizontalScrollView) rootView;

      id = 2131297015;
      // The content layout has to be a descendant of the root, because this lookup never matches
      // the root itself.
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      return new ScrollRowBinding((HorizontalScrollView) rootView, scrollView, contentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
