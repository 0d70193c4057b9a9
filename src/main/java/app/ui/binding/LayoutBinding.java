/*
 * Wraps a view that is itself the imported v2 ConstraintLayout, with no child lookups.
 */
package app.ui.binding;

import android.view.View;

import com.evtevan.v2.core.ui.views.ConstraintLayout;

public final class LayoutBinding {
    private final ConstraintLayout rootView;

    private LayoutBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static LayoutBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Any other root type, including the androidx ConstraintLayout, fails here with
        // ClassCastException.
        return new LayoutBinding((ConstraintLayout) rootView);
    }
}
