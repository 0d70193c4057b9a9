/*
 * Wraps a root that is itself a FrameLayout and has no child views to find; bind null-checks and
 * casts the root, then keeps it in a private field.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import java.util.Objects;

public final class FrameContainerBinding {
    private final android.widget.FrameLayout rootView;

    private FrameContainerBinding(android.widget.FrameLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static FrameContainerBinding bind(@NonNull View rootView) {
        Objects.requireNonNull(rootView, "rootView");
        // A root of any other class fails here with ClassCastException.
        return new FrameContainerBinding((android.widget.FrameLayout) rootView);
    }
}
