/*
 * Binds a screen with a toolbar, a list and a LinearLayoutCompat under a ConstraintLayout root
 * taken from the androidx constraint library. bind finds the three children by resource ID in
 * order and throws on the first missing one, naming its resource. Two inflate overloads expand the
 * layout; the short one passes no parent and does not attach, and both end in bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.evtevan.v2.core.ui.views.toolbar.Toolbar;
import androidx.viewbinding.ViewBindings;

public final class ToolbarListBinding3 {
    private final ConstraintLayout root;
    /**
     * Despite the name this is a child of the root found by ID; getRoot returns the outer
     * ConstraintLayout instead.
     */
    public final LinearLayoutCompat rootLayout;
    public final RecyclerView recycler;
    public final Toolbar toolbar;

    private ToolbarListBinding3(ConstraintLayout constraintLayout, LinearLayoutCompat linearLayoutCompat, RecyclerView recyclerView, Toolbar toolbar2) {
        this.root = constraintLayout;
        this.rootLayout = linearLayoutCompat;
        this.recycler = recyclerView;
        this.toolbar = toolbar2;
    }

    public static ToolbarListBinding3 bind(View view) {
        // i holds the ID being searched; if the list lookup returns null, i is 2131297279 when the
        // exception is built.
        int i = 2131296678;
        LinearLayoutCompat linearLayoutCompat = ViewBindings.findChildViewById(view, 2131296678);
        if (linearLayoutCompat != null) {
            i = 2131297279;
            RecyclerView recyclerView = ViewBindings.findChildViewById(view, 2131297279);
            if (recyclerView != null) {
                i = 2131297453;
                Toolbar toolbar2 = ViewBindings.findChildViewById(view, 2131297453);
                if (toolbar2 != null) {
                    // The root is cast only after the three children are found; a root of another
                    // type raises ClassCastException.
                    return new ToolbarListBinding3((ConstraintLayout) view, linearLayoutCompat, recyclerView, toolbar2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ToolbarListBinding3 inflate(LayoutInflater layoutInflater) {
        // With a null parent LayoutInflater has no parent to build layout params from, so the
        // root's layout attributes from the XML are not applied until a container sets its own.
        return inflate(layoutInflater, null, false);
    }

    public static ToolbarListBinding3 inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is false so the inflated root comes back instead of viewGroup; z as true
        // requires a non-null viewGroup and attaches the view before bind checks it.
        View inflate = layoutInflater.inflate(2131492939, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public ConstraintLayout getRoot() {
        return this.root;
    }
}
