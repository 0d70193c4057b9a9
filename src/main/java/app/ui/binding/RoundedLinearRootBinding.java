/*
 * Wraps a rounded linear layout root with no child views. bind rejects null, casts the root and
 * keeps it for getRoot.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedLinearLayout;

public final class RoundedLinearRootBinding {
    @NonNull
    private final RoundedLinearLayout rootView;

    private RoundedLinearRootBinding(@NonNull RoundedLinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public RoundedLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RoundedLinearRootBinding bind(@NonNull View rootView) {
        // Null input produces a NullPointerException whose message is rootView, not a failed cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Any non-null root that is not a RoundedLinearLayout throws ClassCastException here.
        return new RoundedLinearRootBinding((RoundedLinearLayout) rootView);
    }
}
