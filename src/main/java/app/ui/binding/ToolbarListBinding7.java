/*
 * Binds a screen layout of an IconView, a RecyclerView and a Toolbar under an androidx
 * ConstraintLayout root. Both inflate overloads end in bind, which resolves the three children in
 * order and throws naming the first missing one. The one-argument overload creates the view
 * detached, with no parent. The constructor also sets ivAddToCalendar to the same IconView as
 * icon.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.evtevan.v2.core.ui.views.image.IconView;
import com.evtevan.v2.core.ui.views.toolbar.Toolbar;

import androidx.viewbinding.ViewBindings;

public final class ToolbarListBinding7 {
    private final ConstraintLayout root;

    public final IconView icon;
    /** The screens' name for icon. */
    public final IconView ivAddToCalendar;
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;

    private ToolbarListBinding7(
            ConstraintLayout root, IconView icon,
            RecyclerView recyclerView, Toolbar toolbar) {
        this.root = root;
        this.icon = icon;
        this.ivAddToCalendar = icon;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    public static ToolbarListBinding7 bind(View rootView) {
        int id;
        // The lookup order is icon, recyclerView, then toolbar, and id is reassigned after each,
        // so the exception names the first one absent.
        IconView icon = ViewBindings.findChildViewById(rootView, 2131296771);
        id = 2131296771;
        if (icon != null) {
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, 2131297279);
            id = 2131297279;
            if (recyclerView != null) {
                Toolbar toolbar = ViewBindings.findChildViewById(rootView, 2131297453);
                id = 2131297453;
                if (toolbar != null) {
                    return new ToolbarListBinding7(
                            (ConstraintLayout) rootView, icon, recyclerView, toolbar);
                }
            }
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ToolbarListBinding7 inflate(LayoutInflater inflater) {
        // Passing a null parent with attachToParent false skips addView, so no
        // NullPointerException arises there, and the root gets no layout params from a parent.
        return inflate(inflater, null, false);
    }

    public static ToolbarListBinding7 inflate(
            LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        int resource = 2131492911;
        // attachToRoot false returns the layout's own root; addView below is the only attach, and
        // it needs a non-null parent.
        View root = inflater.inflate(resource, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
