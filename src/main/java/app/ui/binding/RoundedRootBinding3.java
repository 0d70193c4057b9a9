/*
 * Wraps a root that must be a RoundedConstraintLayout and binds no children; getRoot returns that
 * same object. A null root throws NullPointerException, and a root of another class throws
 * ClassCastException.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedConstraintLayout;

public final class RoundedRootBinding3 {
  @NonNull
  private final RoundedConstraintLayout rootView;

  private RoundedRootBinding3(@NonNull RoundedConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public RoundedConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoundedRootBinding3 bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RoundedRootBinding3((RoundedConstraintLayout) rootView);
  }
}
