/*
 * Wraps a layout whose root is its only bound view; bind rejects null with a NullPointerException
 * and casts the root, which throws ClassCastException for any other view type.
 */
package app.ui.binding;

import android.view.View;

import com.evtevan.v2.core.ui.views.ConstraintLayout;

public final class ConstraintOnlyBinding {

    private final ConstraintLayout root;

    private ConstraintOnlyBinding(ConstraintLayout rootView) {
        this.root = rootView;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static ConstraintOnlyBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ConstraintOnlyBinding((ConstraintLayout) rootView);
    }
}
