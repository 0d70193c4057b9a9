/*
 * Holds a layout with no child views to bind, only its root; bind throws NullPointerException
 * naming rootView on null, and the cast fails for a root that is not this ConstraintLayout class.
 */
package app.ui.binding;

import android.view.View;

import com.evtevan.v2.core.ui.views.ConstraintLayout;

public final class ConstraintOnlyRootBinding {

    private final ConstraintLayout root;

    private ConstraintOnlyRootBinding(ConstraintLayout rootView) {
        this.root = rootView;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static ConstraintOnlyRootBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ConstraintOnlyRootBinding((ConstraintLayout) rootView);
    }
}
