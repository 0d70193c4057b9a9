/*
 * Wraps a LinearLayout that has no bound children, so bind only checks the root and casts it.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.evtevan.v2.core.ui.views.LinearLayout;

public final class SingleRootBinding {
  @NonNull
  private final LinearLayout rootView;

  private SingleRootBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleRootBinding bind(@NonNull View rootView) {
    // A null root throws here with message rootView; a root of another type fails at the cast
    // below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SingleRootBinding((LinearLayout) rootView);
  }
}
