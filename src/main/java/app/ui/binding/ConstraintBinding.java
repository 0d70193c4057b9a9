/*
 * Wraps a root view that must be the app's ConstraintLayout and has no required children; bind
 * rejects only a null root, and a root of another class throws ClassCastException at the cast.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.evtevan.v2.core.ui.views.ConstraintLayout;

public final class ConstraintBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ConstraintBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConstraintBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ConstraintBinding((ConstraintLayout) rootView);
  }
}
