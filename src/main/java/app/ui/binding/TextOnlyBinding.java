/*
 * Wraps a layout whose root is itself a text view and has no children to bind. bind rejects null
 * and casts the root to the app's TextView, so any other root class throws ClassCastException.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.evtevan.v2.core.ui.views.TextView;

public final class TextOnlyBinding {
    @NonNull
    private final TextView rootView;

    private TextOnlyBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static TextOnlyBinding bind(@NonNull View rootView) {
        // The explicit check gives a NullPointerException with the message rootView instead of one
        // raised later.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new TextOnlyBinding((TextView) rootView);
    }
}
