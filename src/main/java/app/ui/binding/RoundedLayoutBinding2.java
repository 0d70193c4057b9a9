/*
 * Wraps a layout whose root is a single rounded constraint layout; root and layout hold the same
 * view, and bind needs no child lookups.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedConstraintLayout;

public final class RoundedLayoutBinding2 {
  @NonNull
  private final RoundedConstraintLayout root;

  @NonNull
  public final RoundedConstraintLayout layout;

  private RoundedLayoutBinding2(@NonNull RoundedConstraintLayout root,
      @NonNull RoundedConstraintLayout layout) {
    this.root = root;
    this.layout = layout;
  }

  @NonNull
  public static RoundedLayoutBinding2 bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException for any other root type.
    RoundedConstraintLayout layout = (RoundedConstraintLayout) rootView;

    return new RoundedLayoutBinding2(layout, layout);
  }
}
