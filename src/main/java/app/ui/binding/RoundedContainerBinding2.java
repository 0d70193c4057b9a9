/*
 * Wraps a RoundedConstraintLayout root that has no child views to look up, so bind only checks and
 * casts the root, and getRoot returns it.
 */
package app.ui.binding;

import android.view.View;

import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedConstraintLayout;

public final class RoundedContainerBinding2 {
    private final RoundedConstraintLayout rootView;

    private RoundedContainerBinding2(RoundedConstraintLayout rootView) {
        this.rootView = rootView;
    }

    public RoundedConstraintLayout getRoot() {
        return rootView;
    }

    public static RoundedContainerBinding2 bind(View rootView) {
        // Casting null would succeed silently, so this check makes a null root fail at once with
        // the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new RoundedContainerBinding2((RoundedConstraintLayout) rootView);
    }
}
