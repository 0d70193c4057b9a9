/*
 * Binds a LinearLayout root holding a rounded constraint layout, a constraint layout and a nested
 * linear layout, all typed as the imported views-package classes. bind finds the three children in
 * order, then casts the root, and throws naming the first ID that was not found.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.evtevan.v2.core.ui.views.ConstraintLayout;
import com.evtevan.v2.core.ui.views.LinearLayout;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedConstraintLayout;

import androidx.viewbinding.ViewBindings;

public final class RoundedConstraintRowBinding {
  /**
   * The LinearLayout here comes from the imported views package, so both the root cast and the
   * linearLayout lookup need that class, not the android.widget one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedConstraintLayout roundedLayout;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final LinearLayout linearLayout;

  private RoundedConstraintRowBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedConstraintLayout roundedLayout, @NonNull ConstraintLayout constraintLayout,
      @NonNull LinearLayout linearLayout) {
    this.rootView = rootView;
    this.roundedLayout = roundedLayout;
    this.constraintLayout = constraintLayout;
    this.linearLayout = linearLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoundedConstraintRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131296502;
      // Checked first; if it is absent the later two lookups never run and its ID is the one
      // reported.
      RoundedConstraintLayout roundedLayout = ViewBindings.findChildViewById(rootView, id);
      if (roundedLayout == null) {
        break missingId;
      }

      id = 2131297009;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = 2131297035;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      return new RoundedConstraintRowBinding((LinearLayout) rootView, roundedLayout, constraintLayout,
          linearLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
