/*
 * Wraps a single project TextView that is the whole layout. bind rejects null with a
 * NullPointerException and casts any other view, which throws ClassCastException if it is not that
 * TextView.
 */
package app.ui.binding;

import android.view.View;

import com.evtevan.v2.core.ui.views.TextView;

public final class TextViewBinding5 {
    private final TextView rootView;

    private TextViewBinding5(TextView rootView) {
        this.rootView = rootView;
    }

    public static TextViewBinding5 bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new TextViewBinding5((TextView) rootView);
    }
}
