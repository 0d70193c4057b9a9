/*
 * Wraps an already inflated view whose root is the app's own ConstraintLayout, and exposes that
 * root through two getters that return the same object.
 */
package app.ui.binding;

import android.view.View;

import com.evtevan.v2.core.ui.views.ConstraintLayout;

/** Holds the root view of an inflated layout without child views. */
public final class EmptyConstraintBinding {
  private final ConstraintLayout rootView;

  private EmptyConstraintBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  public ConstraintLayout getRootView() {
    return rootView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A null root is rejected with a NullPointerException naming the argument, and a root of any
   * other type fails the cast with ClassCastException.
   */
  public static EmptyConstraintBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new EmptyConstraintBinding((ConstraintLayout) rootView);
  }
}
