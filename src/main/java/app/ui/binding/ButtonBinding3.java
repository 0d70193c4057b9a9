/*
 * Wraps a layout whose root view is itself the button, so binding needs only a null check and a
 * cast.
 */
package app.ui.binding;

import android.view.View;

import com.evtevan.v2.core.ui.views.button.Button;

public final class ButtonBinding3 {
  private final Button rootView;

  private ButtonBinding3(Button rootView) {
    this.rootView = rootView;
  }

  public Button getRoot() {
    return rootView;
  }

  public static ButtonBinding3 bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with ClassCastException.
    return new ButtonBinding3((Button) rootView);
  }
}
