/*
 * Binds the fragment_container layout, whose root ConstraintLayout is also exposed as container.
 * The one-argument inflate delegates with no parent and no attachment. Both inflate paths end in
 * bind, which needs only the FragmentContainerView child.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.evtevan.v2.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentContainerBinding2 {
    private final ConstraintLayout rootView;

    /**
     * The same object as the root, because bind assigns the cast root to it rather than looking up
     * a child.
     */
    public final ConstraintLayout container;

    public final FragmentContainerView fragmentContainer;

    private FragmentContainerBinding2(ConstraintLayout rootView, ConstraintLayout container,
            FragmentContainerView fragmentContainer) {
        this.rootView = rootView;
        this.container = container;
        this.fragmentContainer = fragmentContainer;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentContainerBinding2 inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater creates no layout params for the root, so the root's
        // layout_ attributes from the resource are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentContainerBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentContainerBinding2 bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        missingId: {
            // The cast happens before any lookup, so a root that is not a ConstraintLayout throws
            // ClassCastException before the child is checked.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.fragmentContainer;
            FragmentContainerView fragmentContainer =
                    (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            return new FragmentContainerBinding2((ConstraintLayout) rootView, container, fragmentContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
