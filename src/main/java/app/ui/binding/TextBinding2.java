/*
 * Wraps a view that is itself the imported v2 TextView; bind only rejects null and casts.
 */
package app.ui.binding;

import android.view.View;

import com.evtevan.v2.core.ui.views.TextView;

public final class TextBinding2 {
    private final TextView rootView;

    private TextBinding2(TextView rootView) {
        this.rootView = rootView;
    }

    public TextView getRoot() {
        return rootView;
    }

    public static TextBinding2 bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A view of any other type fails here with ClassCastException.
        return new TextBinding2((TextView) rootView);
    }
}
