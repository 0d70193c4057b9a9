/*
 * Wraps a root that is itself the imported TextView type and has no child views to find; bind
 * null-checks and casts the root, and getRoot returns it.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.evtevan.v2.core.ui.views.TextView;

import java.util.Objects;

public final class LabelBinding2 {
    private final TextView rootView;

    private LabelBinding2(TextView rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static LabelBinding2 bind(@NonNull View rootView) {
        Objects.requireNonNull(rootView, "rootView");
        return new LabelBinding2((TextView) rootView);
    }
}
