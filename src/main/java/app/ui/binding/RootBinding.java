/*
 * Wraps a root that must be the app's ConstraintLayout, with no children bound; a null root throws
 * NullPointerException and any other class throws ClassCastException at the cast.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.evtevan.v2.core.ui.views.ConstraintLayout;

public final class RootBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private RootBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RootBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RootBinding((ConstraintLayout) rootView);
  }
}
