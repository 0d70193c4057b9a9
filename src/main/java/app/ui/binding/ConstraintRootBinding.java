/*
 * Binds a layout whose root is the only view needed. bind rejects null, casts the root to
 * ConstraintLayout and stores it for getRoot.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.evtevan.v2.core.ui.views.ConstraintLayout;

public final class ConstraintRootBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ConstraintRootBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConstraintRootBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so without this check the binding would hold a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ConstraintRootBinding((ConstraintLayout) rootView);
  }
}
