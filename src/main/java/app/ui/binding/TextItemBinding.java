/*
 * Wraps a layout consisting of a single TextView root, with nothing else to look up.
 */
package app.ui.binding;

import android.view.View;

import com.evtevan.v2.core.ui.views.TextView;

public final class TextItemBinding {
  private final TextView rootView;

  private TextItemBinding(TextView rootView) {
    this.rootView = rootView;
  }

  public TextView getRoot() {
    return rootView;
  }

  public static TextItemBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-null view of another class throws ClassCastException here; null never reaches the
    // cast.
    return new TextItemBinding((TextView) rootView);
  }
}
