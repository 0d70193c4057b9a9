/*
 * Holds any non-null View as its root, with no cast and no child lookups; bind throws
 * NullPointerException with the message rootView on null. The root field has no getter.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * A view binding for {@link android.view.View}.
 */
@SuppressWarnings("unused")
public final class ViewRootBinding {
    private final View rootView;

    private ViewRootBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static ViewRootBinding bind(@NonNull View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }

        return new ViewRootBinding(view);
    }
}
