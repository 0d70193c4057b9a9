/*
 * Wraps a layout whose root is itself a RoundedConstraintLayout and has no child lookups. inflate
 * creates it from a fixed resource, and bind only checks for null and casts.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedConstraintLayout;

public final class RoundedLayoutBinding6 {
    private final RoundedConstraintLayout rootView;

    public final RoundedConstraintLayout content;

    private RoundedLayoutBinding6(@NonNull RoundedConstraintLayout rootView,
            @NonNull RoundedConstraintLayout content) {
        this.rootView = rootView;
        this.content = content;
    }

    @NonNull
    public RoundedConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RoundedLayoutBinding6 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131493035, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RoundedLayoutBinding6 bind(@NonNull View rootView) {
        // Casting null would succeed in Java and yield a binding with null fields, so this
        // explicit check throws a NullPointerException naming rootView instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // content is the root itself, so both fields refer to one instance.
        RoundedConstraintLayout content = (RoundedConstraintLayout) rootView;

        return new RoundedLayoutBinding6((RoundedConstraintLayout) rootView, content);
    }
}
