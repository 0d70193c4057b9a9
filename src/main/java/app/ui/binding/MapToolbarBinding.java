/*
 * Inflates or binds a layout holding a map view, a divider and a toolbar inside a ConstraintLayout
 * root. inflate builds the map_toolbar layout and passes it to bind, which casts the root first
 * and then finds the three children by id. The root fills both the rootView and container fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtevan.v2.R;
import com.evtevan.v2.core.ui.views.toolbar.Toolbar;

import androidx.viewbinding.ViewBindings;

public final class MapToolbarBinding {
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    public final androidx.constraintlayout.widget.ConstraintLayout container;
    public final com.mapbox.maps.MapView mapView;
    public final View divider;
    public final Toolbar toolbar;

    private MapToolbarBinding(
            androidx.constraintlayout.widget.ConstraintLayout rootView,
            androidx.constraintlayout.widget.ConstraintLayout container,
            com.mapbox.maps.MapView mapView,
            View divider,
            Toolbar toolbar) {
        this.rootView = rootView;
        this.container = container;
        this.mapView = mapView;
        this.divider = divider;
        this.toolbar = toolbar;
    }

    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MapToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout attributes produce no LayoutParams, and the new
        // view is attached nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MapToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets matching LayoutParams; attaching is left to
        // addView so the inflated root itself is what reaches bind. When attachToParent is true,
        // parent must be non-null, since addView is called on it directly.
        View root = inflater.inflate(R.layout.map_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MapToolbarBinding bind(@NonNull View rootView) {
        int id;
        rootView: {
            // The root view doubles as the container.
            androidx.constraintlayout.widget.ConstraintLayout container = (androidx.constraintlayout.widget.ConstraintLayout) rootView;
            // Because the cast already happened, a root that is not a ConstraintLayout fails with
            // ClassCastException before any child is searched.
            id = R.id.mapView;
            com.mapbox.maps.MapView mapView = ViewBindings.findChildViewById(rootView, id);
            if (mapView != null) {
                id = R.id.divider;
                View divider = ViewBindings.findChildViewById(rootView, id);
                if (divider != null) {
                    id = R.id.toolbar;
                    Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                    if (toolbar != null) {
                        // container is passed twice, as rootView and as container, so both fields
                        // hold the same object.
                        return new MapToolbarBinding(container, container, mapView, divider, toolbar);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
