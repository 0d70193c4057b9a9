/*
 * Wraps a root view that is itself the imported button view and has no child views to find; bind
 * null-checks and casts the root, and getRoot returns it.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import java.util.Objects;

public final class ButtonBinding {
    private final com.evtevan.v2.core.ui.views.button.Button rootView;

    private ButtonBinding(com.evtevan.v2.core.ui.views.button.Button rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public com.evtevan.v2.core.ui.views.button.Button getRoot() {
        return rootView;
    }

    @NonNull
    public static ButtonBinding bind(@NonNull View rootView) {
        Objects.requireNonNull(rootView, "rootView");
        // A root of any other class fails here with ClassCastException.
        return new ButtonBinding((com.evtevan.v2.core.ui.views.button.Button) rootView);
    }
}
