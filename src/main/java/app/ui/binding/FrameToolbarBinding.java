/*
 * Binds a screen whose ConstraintLayout root holds a frame area, a toolbar and a divider. inflate
 * builds the tree detached, adds it to the parent when asked, and hands the root to bind. bind
 * finds the three children in turn and reports the first absent one by resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evtevan.v2.core.ui.views.toolbar.Toolbar;

import androidx.viewbinding.ViewBindings;

public final class FrameToolbarBinding {

    private final ConstraintLayout root;

    public final FrameLayout frameLayout;

    public final Toolbar toolbar;

    public final View divider;

    private FrameToolbarBinding(ConstraintLayout rootView,
            FrameLayout frameLayout, Toolbar toolbar, View divider) {
        this.root = rootView;
        this.frameLayout = frameLayout;
        this.toolbar = toolbar;
        this.divider = divider;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static FrameToolbarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FrameToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attach set to false so the returned view is this layout's root rather than
        // the parent. Attaching, if requested, is done by addView below.
        View root = inflater.inflate(2131492893, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FrameToolbarBinding bind(View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = 2131296674;
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

            id = 2131297453;
            // Uses the same toolbar ID that FrameToolbarRecyclerBinding and
            // RecyclerToolbarBinding3 look up. Each search covers only this root's descendants, so
            // the bindings do not interfere.
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = 2131297974;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // The cast runs after all lookups succeed, so a root of the wrong class surfaces as
            // ClassCastException, not as a missing-view message.
            return new FrameToolbarBinding((ConstraintLayout) rootView, frameLayout, toolbar, divider);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
