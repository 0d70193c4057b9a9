/*
 * Wraps a layout that has no child views to bind, so the constraint-layout root is the only thing
 * held.
 */
package app.ui.binding;

import android.view.View;

import com.evtevan.v2.core.ui.views.ConstraintLayout;

public final class ConstraintRootBinding4 {
  private final ConstraintLayout rootView;

  private ConstraintRootBinding4(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ConstraintRootBinding4 bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A null root is rejected above with an explicit message. A root of any other type fails here
    // with ClassCastException.
    return new ConstraintRootBinding4((ConstraintLayout) rootView);
  }
}
