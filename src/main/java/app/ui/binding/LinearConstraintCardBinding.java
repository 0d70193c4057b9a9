/*
 * Binds a LinearLayout root to a ConstraintLayout content area, a LinearLayout header and a
 * rounded card, looked up in that order. The layout types here are the app's own view classes from
 * its core views package, not the platform or androidx ones with the same simple names. bind
 * returns all three or throws naming the first missing id.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.evtevan.v2.R;
import com.evtevan.v2.core.ui.views.ConstraintLayout;
import com.evtevan.v2.core.ui.views.LinearLayout;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedConstraintLayout;

import androidx.viewbinding.ViewBindings;

public final class LinearConstraintCardBinding {
  @NonNull private final LinearLayout root;

  @NonNull public final ConstraintLayout content;

  @NonNull public final LinearLayout header;

  @NonNull public final RoundedConstraintLayout card;

  private LinearConstraintCardBinding(
          @NonNull LinearLayout root,
          @NonNull ConstraintLayout content,
          @NonNull LinearLayout header,
          @NonNull RoundedConstraintLayout card) {
    this.root = root;
    this.content = content;
    this.header = header;
    this.card = card;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LinearConstraintCardBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      // Content is checked first, so a layout missing both content and card reports the content
      // id.
      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.card;
      RoundedConstraintLayout card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      // Casting rootView fails with ClassCastException unless the root is the app's LinearLayout
      // type.
      return new LinearConstraintCardBinding((LinearLayout) rootView, content, header, card);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
