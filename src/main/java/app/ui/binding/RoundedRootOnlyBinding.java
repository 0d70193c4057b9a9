/*
 * Casts the given view to RoundedConstraintLayout and stores it as both rootView and root, after
 * rejecting a null view with a NullPointerException.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedConstraintLayout;

public final class RoundedRootOnlyBinding {

    @NonNull
    private final RoundedConstraintLayout rootView;

    @NonNull
    public final RoundedConstraintLayout root;

    private RoundedRootOnlyBinding(@NonNull RoundedConstraintLayout rootView, @NonNull RoundedConstraintLayout root) {
        this.rootView = rootView;
        this.root = root;
    }

    @NonNull
    public static RoundedRootOnlyBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of another type throws ClassCastException here. No children are looked up.
        RoundedConstraintLayout root = (RoundedConstraintLayout) rootView;

        return new RoundedRootOnlyBinding((RoundedConstraintLayout) rootView, root);
    }
}
