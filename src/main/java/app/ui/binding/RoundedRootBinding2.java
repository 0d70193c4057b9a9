/*
 * Binds a layout that needs only its root. bind rejects null, casts the root to
 * RoundedConstraintLayout and stores it for getRoot.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedConstraintLayout;

public final class RoundedRootBinding2 {
  @NonNull
  private final RoundedConstraintLayout rootView;

  private RoundedRootBinding2(@NonNull RoundedConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public RoundedConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoundedRootBinding2 bind(@NonNull View rootView) {
    // A cast of null would pass, so this check keeps getRoot from ever returning null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RoundedRootBinding2((RoundedConstraintLayout) rootView);
  }
}
