/*
 * Wraps a layout whose root is a RoundedConstraintLayout and that has no named children, so bind
 * does no lookups and only checks and casts the root.
 */
package app.ui.binding;

import android.view.View;

import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedConstraintLayout;

public final class RoundedRootBinding5 {
  private final RoundedConstraintLayout rootView;

  private RoundedRootBinding5(RoundedConstraintLayout rootView) {
    this.rootView = rootView;
  }

  public RoundedConstraintLayout getRoot() {
    return rootView;
  }

  public static RoundedRootBinding5 bind(View rootView) {
    // Casting null would not throw, so without this check a null root would be stored and later
    // come back from getRoot.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RoundedRootBinding5((RoundedConstraintLayout) rootView);
  }
}
