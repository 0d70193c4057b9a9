/*
 * Wraps a view that is itself the app's TextView: bind rejects null, casts the view and stores it
 * as both rootView and textView. There is no getRoot, so textView is the way to reach it.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.evtevan.v2.core.ui.views.TextView;

/**
 * A view binding for {@link com.evtevan.v2.core.ui.views.TextView}.
 */
@SuppressWarnings("unused")
public final class TextViewBinding2 {
    private final TextView rootView;

    @NonNull
    public final TextView textView;

    private TextViewBinding2(@NonNull TextView rootView, @NonNull TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @NonNull
    public static TextViewBinding2 bind(@NonNull View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }

        TextView textView = (TextView) view;
        return new TextViewBinding2((TextView) view, textView);
    }
}
