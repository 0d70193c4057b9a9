/*
 * Binds a layout that consists of a rounded constraint root alone. bind throws
 * NullPointerException naming rootView on null input, and the cast throws ClassCastException for
 * any other root class.
 */
package app.ui.binding;

import android.view.View;

import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedConstraintLayout;

public final class RoundedConstraintRootBinding2 {

    private final RoundedConstraintLayout root;

    private RoundedConstraintRootBinding2(RoundedConstraintLayout rootView) {
        this.root = rootView;
    }

    public RoundedConstraintLayout getRoot() {
        return root;
    }

    public static RoundedConstraintRootBinding2 bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new RoundedConstraintRootBinding2((RoundedConstraintLayout) rootView);
    }
}
