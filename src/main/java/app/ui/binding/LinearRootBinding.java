/*
 * Wraps a root of the app's LinearLayout class that has no child views to find, so bind only
 * checks for null and casts.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.evtevan.v2.core.ui.views.LinearLayout;

/**
 * A view binding for {@link com.evtevan.v2.core.ui.views.LinearLayout}.
 */
@SuppressWarnings("unused")
public final class LinearRootBinding {
    private final LinearLayout rootView;

    private LinearRootBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LinearRootBinding bind(@NonNull View view) {
        // Without this check a null view would pass the cast and produce a binding whose getRoot
        // returns null.
        if (view == null) {
            throw new NullPointerException("rootView");
        }

        return new LinearRootBinding((LinearLayout) view);
    }
}
