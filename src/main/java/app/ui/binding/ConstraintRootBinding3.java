/*
 * Wraps an inflated view as a binding; getRootView and getRoot both return the same view, typed as
 * the project's ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;

import com.evtevan.v2.core.ui.views.ConstraintLayout;

/** Holds the root view of an inflated layout without child views. */
public final class ConstraintRootBinding3 {
  private final ConstraintLayout rootView;

  private ConstraintRootBinding3(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  public ConstraintLayout getRootView() {
    return rootView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ConstraintRootBinding3 bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-null view of any other class fails this cast with a ClassCastException.
    return new ConstraintRootBinding3((ConstraintLayout) rootView);
  }
}
