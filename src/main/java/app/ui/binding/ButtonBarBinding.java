package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Binding of the button bar included in the panel layout; only its root is looked up.
 */
public final class ButtonBarBinding {
    @NonNull
    private final View rootView;

    private ButtonBarBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ButtonBarBinding bind(@NonNull View rootView) {
        return new ButtonBarBinding(rootView);
    }
}
