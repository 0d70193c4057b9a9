/*
 * Wraps a layout whose root is itself a text view, so rootView and textView are the same object.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

/** Holds the views of an inflated layout whose root is a single text view. */
public final class SingleTextBinding {
  private final TextView rootView;

  public final TextView textView;

  private SingleTextBinding(TextView rootView, TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  public TextView getRootView() {
    return rootView;
  }

  public TextView getRoot() {
    return rootView;
  }

  /**
   * Null is rejected explicitly, and a root that is not a TextView throws ClassCastException at
   * the cast. With no child lookup, this method never raises the missing-view error.
   */
  public static SingleTextBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView textView = (TextView) rootView;

    return new SingleTextBinding((TextView) rootView, textView);
  }
}
