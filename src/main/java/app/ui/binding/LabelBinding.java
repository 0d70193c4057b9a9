/*
 * Wraps a layout whose root is itself a TextView, with no child views to bind.
 */
package app.ui.binding;

import android.view.View;

import com.evtevan.v2.core.ui.views.TextView;

public final class LabelBinding {
  private final TextView rootView;

  private LabelBinding(TextView rootView) {
    this.rootView = rootView;
  }

  public TextView getRoot() {
    return rootView;
  }

  public static LabelBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Fails with ClassCastException if the view is not this TextView type.
    return new LabelBinding((TextView) rootView);
  }
}
