/*
 * Wraps a root of the custom ConstraintLayout type without looking up any children; bind throws
 * NullPointerException for a null view, and getRoot returns the stored root.
 */
package app.ui.binding;

import android.view.View;

import com.evtevan.v2.core.ui.views.ConstraintLayout;

public final class ContainerBinding2 {
    private final ConstraintLayout root;

    private ContainerBinding2(ConstraintLayout constraintLayout) {
        this.root = constraintLayout;
    }

    public static ContainerBinding2 bind(View view) {
        if (view != null) {
            return new ContainerBinding2((ConstraintLayout) view);
        }
        throw new NullPointerException("rootView");
    }

    public ConstraintLayout getRoot() {
        return this.root;
    }
}
