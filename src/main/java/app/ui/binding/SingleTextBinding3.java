/*
 * Binds a layout whose root is a single text view, so binding is just a null check and a cast.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.evtevan.v2.core.ui.views.TextView;

public final class SingleTextBinding3 {
    @NonNull
    private final TextView rootView;

    @NonNull
    public TextView getRootView() {
        return this.rootView;
    }

    private SingleTextBinding3(@NonNull TextView textView) {
        this.rootView = textView;
    }

    @NonNull
    public static SingleTextBinding3 bind(@NonNull View view) {
        // A null view throws NullPointerException naming rootView; a view that is not the app's
        // TextView fails the cast.
        if (view != null) {
            return new SingleTextBinding3((TextView) view);
        }
        throw new NullPointerException("rootView");
    }
}
