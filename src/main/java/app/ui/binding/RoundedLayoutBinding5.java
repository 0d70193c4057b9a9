/*
 * Wraps an inflated view whose root is a RoundedConstraintLayout and exposes that root alone; no
 * child views are looked up.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedConstraintLayout;

public final class RoundedLayoutBinding5 {
  @NonNull
  private final RoundedConstraintLayout rootView;

  private RoundedLayoutBinding5(@NonNull RoundedConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public RoundedConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoundedLayoutBinding5 bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-null root of any other type fails at this cast with ClassCastException.
    return new RoundedLayoutBinding5((RoundedConstraintLayout) rootView);
  }
}
