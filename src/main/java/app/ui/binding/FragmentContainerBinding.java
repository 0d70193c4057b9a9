/*
 * Wraps a layout whose root is itself a FragmentContainerView, so bind performs no child lookups
 * and the single public field refers to the root. Both inflate overloads create
 * R.layout.view_fragment_container and pass the root to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;

import com.evtevan.v2.R;

/**
 * A view binding for {@link androidx.fragment.app.FragmentContainerView}.
 */
@SuppressWarnings("unused")
public final class FragmentContainerBinding {
    private final FragmentContainerView rootView;

    @NonNull
    public final FragmentContainerView fragmentContainer;

    private FragmentContainerBinding(
            @NonNull FragmentContainerView rootView,
            @NonNull FragmentContainerView fragmentContainer
    ) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
    }

    @NonNull
    public FragmentContainerView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentContainerBinding bind(@NonNull View view) {
        // Casting null would succeed and store null in both fields, so this check rejects it up
        // front with the message rootView.
        if (view == null) {
            throw new NullPointerException("rootView");
        }

        // fragmentContainer and rootView end up as the same object; the view must be a
        // FragmentContainerView or this cast throws ClassCastException.
        FragmentContainerView fragmentContainer = (FragmentContainerView) view;
        return new FragmentContainerBinding((FragmentContainerView) view, fragmentContainer);
    }

    @NonNull
    public static FragmentContainerBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent, so the result is detached and inflated without parent
        // layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentContainerBinding inflate(
            @NonNull LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        View root = inflater.inflate(R.layout.view_fragment_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
