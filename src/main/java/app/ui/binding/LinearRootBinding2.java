/*
 * Wraps a layout whose only bound view is its LinearLayout root.
 */
package app.ui.binding;

import android.view.View;

import com.evtevan.v2.core.ui.views.LinearLayout;

public final class LinearRootBinding2 {
  private final LinearLayout rootView;

  private LinearRootBinding2(LinearLayout rootView) {
    this.rootView = rootView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static LinearRootBinding2 bind(View rootView) {
    // Null is rejected here with the parameter name, because a cast alone would let a null through
    // into the binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LinearRootBinding2((LinearLayout) rootView);
  }
}
