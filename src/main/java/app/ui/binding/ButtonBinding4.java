/*
 * Wraps a layout whose root view is itself the button, so binding needs no child lookups.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.evtevan.v2.core.ui.views.button.Button;

public final class ButtonBinding4 {
    @NonNull
    private final Button rootView;

    @NonNull
    public Button getRootView() {
        return this.rootView;
    }

    private ButtonBinding4(@NonNull Button button) {
        this.rootView = button;
    }

    @NonNull
    public static ButtonBinding4 bind(@NonNull View view) {
        // A null view throws NullPointerException naming rootView; a view of another class fails
        // the cast.
        if (view != null) {
            return new ButtonBinding4((Button) view);
        }
        throw new NullPointerException("rootView");
    }
}
