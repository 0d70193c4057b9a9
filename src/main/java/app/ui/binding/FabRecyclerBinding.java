/*
 * Binds the FrameLayout-rooted layout view_fab_recycler, which holds a floating action button, a
 * RecyclerView and two included sub-layouts. bind wraps each included root in its own binding by
 * calling that binding's bind. inflate creates the layout, attaches it on request and then binds
 * it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evtevan.v2.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBindings;

public final class FabRecyclerBinding {
    private final FrameLayout rootView;

    /**
     * Sub-binding built from the view with id included_binding. Its bind runs against that view,
     * so it fails on the included layout's missing children before the later lookups in this class
     * run.
     */
    @NonNull
    public final FrameTextBinding includedBinding;

    @NonNull
    public final FloatingActionButton fab;

    @NonNull
    public final FastScrollerBinding includedEmptyBinding;

    @NonNull
    public final RecyclerView recyclerView;

    private FabRecyclerBinding(
            @NonNull FrameLayout rootView,
            @NonNull FrameTextBinding includedBinding,
            @NonNull FloatingActionButton fab,
            @NonNull FastScrollerBinding includedEmptyBinding,
            @NonNull RecyclerView recyclerView
    ) {
        this.rootView = rootView;
        this.includedBinding = includedBinding;
        this.fab = fab;
        this.includedEmptyBinding = includedEmptyBinding;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FabRecyclerBinding bind(@NonNull View view) {
        int id;
        missingId:
        {
            id = R.id.included_binding;
            // Included layouts are fetched as plain View and handed to the nested bind, which does
            // its own searching and casting.
            View includedBinding = ViewBindings.findChildViewById(view, id);
            if (includedBinding != null) {
                // The nested bind runs immediately, before fab is looked up, so a failure inside
                // it surfaces as its own exception rather than one naming an id of this layout.
                FrameTextBinding includedBindingFrameTextBinding = FrameTextBinding.bind(includedBinding);
                id = R.id.fab;
                FloatingActionButton fab = (FloatingActionButton) ViewBindings.findChildViewById(view, id);
                if (fab != null) {
                    id = R.id.included_empty_binding;
                    View includedEmptyBinding = ViewBindings.findChildViewById(view, id);
                    if (includedEmptyBinding != null) {
                        FastScrollerBinding includedEmptyBindingFastScrollerBinding = FastScrollerBinding.bind(includedEmptyBinding);
                        id = R.id.recycler_view;
                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                        if (recyclerView != null) {
                            // All four lookups succeeded; view must be a FrameLayout or this cast
                            // throws.
                            return new FabRecyclerBinding((FrameLayout) view, includedBindingFrameTextBinding, fab, includedEmptyBindingFastScrollerBinding, recyclerView);
                        }
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FabRecyclerBinding inflate(
            @NonNull LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflated with false so the call returns the new root, not parent; attaching follows
        // explicitly.
        View root = inflater.inflate(R.layout.view_fab_recycler, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
