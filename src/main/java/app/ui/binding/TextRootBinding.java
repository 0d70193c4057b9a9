/*
 * Binds a layout that is a single text view. bind rejects null with a NullPointerException naming
 * rootView and casts the root to the app's TextView.
 */
package app.ui.binding;

import android.view.View;

import com.evtevan.v2.core.ui.views.TextView;

public final class TextRootBinding {

    private final TextView root;

    private TextRootBinding(TextView rootView) {
        this.root = rootView;
    }

    public TextView getRoot() {
        return root;
    }

    public static TextRootBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new TextRootBinding((TextView) rootView);
    }
}
