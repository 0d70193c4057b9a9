/*
 * Binds a LinearLayout root with three required children: a ConstraintLayout header, a
 * LinearLayout body and a RoundedConstraintLayout card. bind looks them up in that order and
 * throws a NullPointerException naming the first absent id. The root is cast only after all three
 * are found.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.evtevan.v2.core.ui.views.ConstraintLayout;
import com.evtevan.v2.core.ui.views.LinearLayout;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedConstraintLayout;

public final class SplitCardBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final LinearLayout body;

  @NonNull
  public final RoundedConstraintLayout card;

  private SplitCardBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout header,
      @NonNull LinearLayout body, @NonNull RoundedConstraintLayout card) {
    this.root = rootView;
    this.header = header;
    this.body = body;
    this.card = card;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SplitCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131297009;
      ConstraintLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // This id and the card id below are the same two looked up in CardSectionBinding, with the
      // same expected types. A tree that binds here also satisfies that binding's lookups.
      id = 2131297035;
      LinearLayout body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = 2131297036;
      RoundedConstraintLayout card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      return new SplitCardBinding((LinearLayout) rootView, header, body, card);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
