/*
 * Wraps a view that is itself a Button, giving typed access to it as both root and button.
 */
package app.ui.binding;

import android.view.View;

import com.evtevan.v2.core.ui.views.button.Button;

public final class ButtonBinding2 {
    private final Button rootView;

    public final Button button;

    private ButtonBinding2(Button rootView, Button button) {
        this.rootView = rootView;
        this.button = button;
    }

    public Button getRoot() {
        return rootView;
    }

    public static ButtonBinding2 bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // There is no child search: button is the root cast, so a view that is not a Button throws
        // ClassCastException here.
        Button button = (Button) rootView;

        return new ButtonBinding2((Button) rootView, button);
    }
}
