/*
 * Binds a search bar layout whose root is the platform LinearLayout: a search view, a frame and a
 * platform TextView. bind finds the three children in order and throws, naming the first one that
 * is missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtevan.v2.core.ui.views.search.SearchView;

import androidx.viewbinding.ViewBindings;

public final class SearchBarBinding3 {
  private final LinearLayout rootView;

  public final SearchView searchView;

  public final FrameLayout frame;

  public final TextView label;

  private SearchBarBinding3(LinearLayout rootView, SearchView searchView,
      FrameLayout frame, TextView label) {
    this.rootView = rootView;
    this.searchView = searchView;
    this.frame = frame;
    this.label = label;
  }

  public static SearchBarBinding3 bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // The break leaves id at the failing lookup's ID, which is then used to name the view in the
    // exception.
    missingId: {
      id = 2131296552;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = 2131296674;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = 2131297566;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The root must be an android.widget.LinearLayout, or the cast throws ClassCastException.
      return new SearchBarBinding3((LinearLayout) rootView, searchView, frame, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
