/*
 * Binds a screen with a toolbar, a list and an included bar layout under a ConstraintLayout root.
 * bind casts the root first, then requires the list, the toolbar and the included bar, in that
 * order. It wraps the included view in its own binding. The list is reachable under two field
 * names holding one object, and container holds the same object as root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.evtevan.v2.core.ui.views.toolbar.Toolbar;

import androidx.viewbinding.ViewBindings;

public final class RecyclerToolbarBinding3 {

    private final ConstraintLayout root;

    public final ConstraintLayout container;

    /**
     * Built by IconTextItemBinding.bind from the included view; the raw view is not stored.
     */
    public final IconTextItemBinding includedBar;

    public final RecyclerView recyclerView;
    /** The screens' name for recyclerView. */
    public final RecyclerView rvItems;

    public final Toolbar toolbar;

    private RecyclerToolbarBinding3(ConstraintLayout rootView,
            ConstraintLayout container, RecyclerView recyclerView,
            Toolbar toolbar, IconTextItemBinding includedBar) {
        this.root = rootView;
        this.container = container;
        this.recyclerView = recyclerView;
        // Both fields get the same RecyclerView reference, so configuring either one affects the
        // single list.
        this.rvItems = recyclerView;
        this.toolbar = toolbar;
        this.includedBar = includedBar;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static RecyclerToolbarBinding3 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RecyclerToolbarBinding3 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131492892, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RecyclerToolbarBinding3 bind(View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            // Cast before any lookup, so a wrong root class throws before any missing child can be
            // reported.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = 2131297279;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = 2131297453;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = 2131297970;
            // Looked up last, so a missing bar is reported only after the list and toolbar have
            // been found.
            View includedBar = ViewBindings.findChildViewById(rootView, id);
            if (includedBar == null) {
                break missingId;
            }
            // Exceptions from the nested bind pass straight out; only a missing include root gets
            // the missing-ID message.
            IconTextItemBinding binding_includedBar = IconTextItemBinding.bind(includedBar);

            return new RecyclerToolbarBinding3((ConstraintLayout) rootView, container, recyclerView, toolbar, binding_includedBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
