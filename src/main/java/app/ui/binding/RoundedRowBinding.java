/*
 * Binds a row whose root is the app's LinearLayout and which holds a content panel and a rounded
 * panel. bind finds them in that order and throws naming the first id it cannot find.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.evtevan.v2.R;
import com.evtevan.v2.core.ui.views.LinearLayout;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedLinearLayout;

public final class RoundedRowBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentPanel;

  @NonNull
  public final RoundedLinearLayout roundedPanel;

  private RoundedRowBinding(@NonNull final LinearLayout rootView,
      @NonNull final LinearLayout contentPanel, @NonNull final RoundedLinearLayout roundedPanel) {
    this.rootView = rootView;
    this.contentPanel = contentPanel;
    this.roundedPanel = roundedPanel;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoundedRowBinding bind(@NonNull final View rootView) {
    // A missing child breaks out with its id for the error below.
    int id;
    missingId: {
      // The content panel is found under the bottom_bar id, the same id RoundedCardBinding reads
      // as its bottom bar.
      id = R.id.bottom_bar;
      final LinearLayout contentPanel = ViewBindings.findChildViewById(rootView, id);
      if (contentPanel == null) {
        break missingId;
      }

      id = R.id.rounded_panel;
      final RoundedLinearLayout roundedPanel = ViewBindings.findChildViewById(rootView, id);
      if (roundedPanel == null) {
        break missingId;
      }

      // The root is cast to the app's LinearLayout after both children are found. Any other root
      // class throws a ClassCastException here.
      return new RoundedRowBinding((LinearLayout) rootView, contentPanel, roundedPanel);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
