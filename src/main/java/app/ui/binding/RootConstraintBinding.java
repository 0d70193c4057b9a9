/*
 * Wraps a root view, cast to ConstraintLayout, with no child lookups; bind rejects null with a
 * NullPointerException, and getRoot returns the cast root.
 */
package app.ui.binding;

import android.view.View;

import com.evtevan.v2.core.ui.views.ConstraintLayout;

public final class RootConstraintBinding {
  private final ConstraintLayout rootView;

  private RootConstraintBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static RootConstraintBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RootConstraintBinding((ConstraintLayout) rootView);
  }
}
