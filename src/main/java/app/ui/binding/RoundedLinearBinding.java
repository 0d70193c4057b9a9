/*
 * Binds a LinearLayout root to a rounded card, a content area and a header, all required and
 * looked up in that order, and exposes the root through getRoot. It has the same view types as
 * LinearConstraintCardBinding but finds the card under the rounded_card id instead of card, so the
 * two bind different layouts.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.evtevan.v2.R;
import com.evtevan.v2.core.ui.views.ConstraintLayout;
import com.evtevan.v2.core.ui.views.LinearLayout;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedConstraintLayout;

import androidx.viewbinding.ViewBindings;

public final class RoundedLinearBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final RoundedConstraintLayout card;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final LinearLayout header;

  private RoundedLinearBinding(@NonNull LinearLayout root, @NonNull RoundedConstraintLayout card,
      @NonNull ConstraintLayout content, @NonNull LinearLayout header) {
    this.root = root;
    this.card = card;
    this.content = content;
    this.header = header;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static RoundedLinearBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // First lookup, so a layout lacking both the card and a later view reports rounded_card.
      id = R.id.rounded_card;
      RoundedConstraintLayout card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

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

      // The root must be the app's LinearLayout type or the cast throws ClassCastException.
      return new RoundedLinearBinding((LinearLayout) rootView, card, content, header);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
