/*
 * Inflates or binds a layout with a RecyclerView and a toolbar inside a ConstraintLayout root.
 * inflate builds the recycler_toolbar layout, optionally adds it to a parent, and hands the new
 * root to bind, which finds recyclerView and then toolbar by id and casts the root last.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.evtevan.v2.R;
import com.evtevan.v2.core.ui.views.toolbar.Toolbar;

import androidx.viewbinding.ViewBindings;

public final class RecyclerToolbarBinding4 {
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    public final RecyclerView recyclerView;
    public final Toolbar toolbar;

    private RecyclerToolbarBinding4(
            androidx.constraintlayout.widget.ConstraintLayout rootView,
            RecyclerView recyclerView,
            Toolbar toolbar) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerToolbarBinding4 inflate(@NonNull LayoutInflater inflater) {
        // The one-argument form inflates with no parent and no attaching, so the returned root is
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerToolbarBinding4 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching keeps the returned view as the layout
        // root; addView then attaches it only when asked, and parent must be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.recycler_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerToolbarBinding4 bind(@NonNull View rootView) {
        int id;
        rootView: {
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView != null) {
                id = R.id.toolbar;
                Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                if (toolbar != null) {
                    return new RecyclerToolbarBinding4((androidx.constraintlayout.widget.ConstraintLayout) rootView, recyclerView, toolbar);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
