/*
 * Wraps a RoundedConstraintLayout root that has no required children, so bind only checks for null
 * and casts.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedConstraintLayout;

public final class RoundedRootBinding6 {
    private final RoundedConstraintLayout rootView;

    private RoundedRootBinding6(RoundedConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public RoundedConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RoundedRootBinding6 bind(@NonNull View rootView) {
        // Checked by hand despite the annotation, so a null root gives a NullPointerException with
        // the message rootView before the cast is reached.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new RoundedRootBinding6((RoundedConstraintLayout) rootView);
    }
}
