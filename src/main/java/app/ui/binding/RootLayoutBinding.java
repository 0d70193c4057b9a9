/*
 * Wraps a layout whose only bound view is its root, a RoundedConstraintLayout, with no child
 * lookups.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedConstraintLayout;

public final class RootLayoutBinding {
  @NonNull
  private final RoundedConstraintLayout rootView;

  private RootLayoutBinding(@NonNull RoundedConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public RoundedConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RootLayoutBinding bind(@NonNull View rootView) {
    // There are no child IDs to report, so a null root raises an exception with the message
    // "rootView". A root of another type fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RootLayoutBinding((RoundedConstraintLayout) rootView);
  }
}
