/*
 * Holds typed references to a LinearLayout root, a LinearLayout child and a
 * RoundedConstraintLayout child, filled once by bind. Lookups run content first, then card; the
 * first one not found ends binding with a NullPointerException naming its resource.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.evtevan.v2.core.ui.views.LinearLayout;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedConstraintLayout;

public final class CardSectionBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final RoundedConstraintLayout card;

  private CardSectionBinding(@NonNull LinearLayout root, @NonNull LinearLayout content,
      @NonNull RoundedConstraintLayout card) {
    this.root = root;
    this.content = content;
    this.card = card;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static CardSectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131297035;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = 2131297036;
      RoundedConstraintLayout card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      // The cast comes only after both children were found, so a root that is not this
      // LinearLayout type fails with ClassCastException rather than with the missing-view error.
      return new CardSectionBinding((LinearLayout) rootView, content, card);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
