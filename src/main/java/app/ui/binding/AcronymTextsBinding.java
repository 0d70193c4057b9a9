/*
 * Wraps an already inflated view tree and keeps direct references to its three required child
 * views, so callers reach them without repeated id lookups. bind is the only way to build an
 * instance. It looks each view up in turn and either returns a binding whose fields are all
 * non-null or throws, naming the first id it could not find.
 */
package app.ui.binding;

import com.evtevan.cities.R;
import android.view.View;

import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.acronym.AcronymView;

import androidx.viewbinding.ViewBindings;

public final class AcronymTextsBinding {
  private final View rootView;

  public final AcronymView acronym;

  public final TextView textFirst;

  public final TextView textSecond;

  private AcronymTextsBinding(View rootView, AcronymView acronym, TextView textFirst,
      TextView textSecond) {
    this.rootView = rootView;
    this.acronym = acronym;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
  }

  public View getRoot() {
    return rootView;
  }

  /**
   * rootView is stored as a plain View with no cast, so any root type is accepted. Only the three
   * children are checked, in field order.
   */
  public static AcronymTextsBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.acronym;
      AcronymView acronym = ViewBindings.findChildViewById(rootView, id);
      if (acronym == null) {
        break missingId;
      }

      id = R.id.acronym_text_first;
      TextView textFirst = ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      id = R.id.acronym_text_second;
      TextView textSecond = ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      return new AcronymTextsBinding(rootView, acronym, textFirst, textSecond);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
