/*
 * Binds a layout of a RecyclerView and a divider under a RoundedLinearLayout root, created either
 * by inflate or from an existing view through bind. inflate inflates without attaching and adds
 * the view to parent only on request. It ends by calling bind, which throws naming the first
 * missing child.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedLinearLayout;

import androidx.viewbinding.ViewBindings;

public final class RecyclerBinding {
    private final RoundedLinearLayout root;

    public final RecyclerView recyclerView;
    public final View divider;

    private RecyclerBinding(
            RoundedLinearLayout root,
            RecyclerView recyclerView,
            View divider) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.divider = divider;
    }

    public static RecyclerBinding bind(View rootView) {
        int id;
        // This RecyclerView ID is the same one ToolbarListBinding7 resolves, so both layouts share
        // that resource entry.
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, 2131297279);
        id = 2131297279;

        if (recyclerView != null) {
            View divider = ViewBindings.findChildViewById(rootView, 2131297968);
            id = 2131297968;

            if (divider != null) {
                return new RecyclerBinding(
                        (RoundedLinearLayout) rootView,
                        recyclerView,
                        divider);
            }
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static RecyclerBinding inflate(
            LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        int resource = 2131493033;
        // attachToRoot false keeps the returned view the layout's root; attaching happens only in
        // the addView below, which requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(resource, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public RoundedLinearLayout getRoot() {
        return root;
    }
}
