/*
 * Wraps a layout whose only bound view is its RoundedConstraintLayout root. inflate builds the
 * view from a layout resource, attaches it to a parent if asked and passes it to bind. bind
 * null-checks the view and casts it, so root and getRoot() return the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedConstraintLayout;

public final class RoundedRootBinding {

    @NonNull
    private final RoundedConstraintLayout rootView;

    @NonNull
    public final RoundedConstraintLayout root;

    private RoundedRootBinding(@NonNull RoundedConstraintLayout rootView, @NonNull RoundedConstraintLayout root) {
        this.rootView = rootView;
        this.root = root;
    }

    @NonNull
    public RoundedConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RoundedRootBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false gives the root the parent's layout params, and
        // attaching is left to the check below.
        View root = inflater.inflate(2131492990, parent, false);
        // If attachToParent is true, parent must not be null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return RoundedRootBinding.bind(root);
    }

    @NonNull
    public static RoundedRootBinding bind(@NonNull View rootView) {
        // No children are looked up. A null root is the only case reported with
        // NullPointerException, and a root of another type throws ClassCastException at the cast
        // below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        RoundedConstraintLayout root = (RoundedConstraintLayout) rootView;

        return new RoundedRootBinding((RoundedConstraintLayout) rootView, root);
    }
}
