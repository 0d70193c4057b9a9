/*
 * Holds a custom ConstraintLayout root with no required children; bind rejects a null view and
 * then casts it, so a root of another type fails with ClassCastException.
 */
package app.ui.binding;

import android.view.View;

import com.evtevan.v2.core.ui.views.ConstraintLayout;

public final class ConstraintRootBinding5 {
    private final ConstraintLayout root;

    private ConstraintRootBinding5(ConstraintLayout constraintLayout) {
        this.root = constraintLayout;
    }

    public static ConstraintRootBinding5 bind(View view) {
        if (view != null) {
            return new ConstraintRootBinding5((ConstraintLayout) view);
        }
        throw new NullPointerException("rootView");
    }

    public ConstraintLayout getRoot() {
        return this.root;
    }
}
