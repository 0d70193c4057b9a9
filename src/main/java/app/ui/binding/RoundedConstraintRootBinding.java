/*
 * Wraps a view whose only role is to be a rounded constraint layout; the holder has no child
 * fields. bind checks for null, casts the root and stores it for getRoot.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedConstraintLayout;

public final class RoundedConstraintRootBinding {
    @NonNull
    private final RoundedConstraintLayout rootView;

    private RoundedConstraintRootBinding(@NonNull RoundedConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public RoundedConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RoundedConstraintRootBinding bind(@NonNull View rootView) {
        // Throws with the fixed message rootView when given null, before the cast is attempted.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A non-null root of another class fails here with ClassCastException.
        return new RoundedConstraintRootBinding((RoundedConstraintLayout) rootView);
    }
}
