/*
 * Binds a rounded row holding a content layout and a label. bind finds both children by id, casts
 * the root to RoundedLinearLayout and returns the binding, or throws a NullPointerException naming
 * the first id not found.
 */
package app.ui.binding;

import com.evtevan.cities.R;
import android.view.View;

import androidx.annotation.NonNull;

import com.evtevan.v2.core.ui.views.ConstraintLayout;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedLinearLayout;

import androidx.viewbinding.ViewBindings;

public final class RoundedRowBinding2 {
  @NonNull
  private final RoundedLinearLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Filled from R.id.label_text, so the field name and the id name differ.
   */
  @NonNull
  public final TextView text;

  private RoundedRowBinding2(@NonNull RoundedLinearLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView text) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.text = text;
  }

  @NonNull
  public RoundedLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoundedRowBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.label_text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root cast comes last, so a root of another type raises ClassCastException only after
      // both ids have been found.
      return new RoundedRowBinding2((RoundedLinearLayout) rootView, contentLayout, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
