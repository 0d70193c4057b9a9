/*
 * Wraps a root that is itself the app's own TextView class and has no children to look up. bind
 * checks for null, then casts.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.evtevan.v2.core.ui.views.TextView;

public final class TextViewBinding4 {
    private final TextView rootView;

    private TextViewBinding4(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static TextViewBinding4 bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new TextViewBinding4((TextView) rootView);
    }
}
