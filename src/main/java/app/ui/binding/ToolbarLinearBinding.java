/*
 * Inflates or binds the toolbar_linear layout, whose root is a framework LinearLayout holding an
 * icon, an image, two linear layouts and a v2 Toolbar. inflate hands the new root to bind, which
 * finds the five children by id in order and throws naming the first one missing. The root is cast
 * only once all five are found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBindings;

import com.evtevan.cities.R;
import com.evtevan.v2.core.ui.views.image.IconView;
import com.evtevan.v2.core.ui.views.toolbar.Toolbar;

public final class ToolbarLinearBinding {
    /**
     * This is the framework android.widget.LinearLayout, not the v2 one other bindings use; a root
     * of another class fails with ClassCastException in bind.
     */
    private final LinearLayout rootView;

    public final IconView iconView;

    public final AppCompatImageView imageView;

    /**
     * linearLayout is the androidx LinearLayoutCompat while containerLayout is the framework
     * LinearLayout; each found view must match its own class.
     */
    public final LinearLayoutCompat linearLayout;

    public final LinearLayout containerLayout;

    /**
     * The v2 Toolbar, not the androidx one; a view with the toolbar id of another class throws
     * ClassCastException during bind.
     */
    public final Toolbar toolbar;

    private ToolbarLinearBinding(LinearLayout rootView, IconView iconView,
            AppCompatImageView imageView, LinearLayoutCompat linearLayout,
            LinearLayout containerLayout, Toolbar toolbar) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.imageView = imageView;
        this.linearLayout = linearLayout;
        this.containerLayout = containerLayout;
        this.toolbar = toolbar;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut with no parent: no layout params come from a parent, and the view is left
     * unattached.
     */
    public static ToolbarLinearBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ToolbarLinearBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so that the returned view is the layout root that bind expects;
        // attaching, if asked for, is done by hand below.
        View root = inflater.inflate(R.layout.toolbar_linear, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ToolbarLinearBinding bind(View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        missingId: {
            id = R.id.toolbar_icon;
            IconView iconView = ViewBindings.findChildViewById(rootView, R.id.toolbar_icon);
            if (iconView == null) {
                break missingId;
            }

            id = R.id.image_view;
            AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, R.id.image_view);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.linear_layout;
            LinearLayoutCompat linearLayout = ViewBindings.findChildViewById(rootView, R.id.linear_layout);
            if (linearLayout == null) {
                break missingId;
            }

            id = R.id.containerLayout;
            LinearLayout containerLayout = ViewBindings.findChildViewById(rootView, R.id.containerLayout);
            if (containerLayout == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
            if (toolbar == null) {
                break missingId;
            }

            return new ToolbarLinearBinding((LinearLayout) rootView, iconView, imageView,
                    linearLayout, containerLayout, toolbar);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(
            rootView.getResources().getResourceName(id)));
    }
}
