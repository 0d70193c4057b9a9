/*
 * Binds the view_toolbar_recycler layout, whose root is an androidx ConstraintLayout containing a
 * RecyclerView under recycler_view and the app's Toolbar under toolbar_view. The one-argument
 * inflate delegates to the three-argument form with no parent. Both forms inflate first and then
 * call bind, which throws, naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.evtevan.v2.R;
import com.evtevan.v2.core.ui.views.toolbar.Toolbar;

import androidx.viewbinding.ViewBindings;

/**
 * A view binding for {@link ConstraintLayout}.
 */
@SuppressWarnings("unused")
public final class RecyclerToolbarBinding2 {
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Filled from id toolbar_view, not toolbar.
     */
    @NonNull
    public final Toolbar toolbar;

    private RecyclerToolbarBinding2(
            @NonNull ConstraintLayout rootView,
            @NonNull RecyclerView recyclerView,
            @NonNull Toolbar toolbar
    ) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerToolbarBinding2 bind(@NonNull View view) {
        int id;
        missingId:
        {
            id = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
            if (recyclerView != null) {
                // Reached only after the RecyclerView was found, so a missing toolbar_view is
                // reported only when recycler_view exists.
                id = R.id.toolbar_view;
                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, id);
                if (toolbar != null) {
                    return new RecyclerToolbarBinding2((ConstraintLayout) view, recyclerView, toolbar);
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static RecyclerToolbarBinding2 inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the returned root is not part of any hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerToolbarBinding2 inflate(
            @NonNull LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // The false flag makes inflate return the new root itself, which is what bind needs;
        // attaching is done below.
        View root = inflater.inflate(R.layout.view_toolbar_recycler, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
