/*
 * Inflates or binds the map screen and gives typed access to its map, floating action button,
 * overlay and three included sub-layouts, each wrapped in its own binding. inflate turns
 * R.layout.map_screen into views and hands the root to bind. bind finds each child by ID, builds
 * the nested bindings from the included roots, and either returns a full instance or throws naming
 * the first ID it could not find. The root itself doubles as coordinatorLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.evtevan.v2.R;
import com.github.clans.fab.FloatingActionButton;
import com.mapbox.maps.MapView;

import androidx.viewbinding.ViewBindings;

public final class MapScreenBinding {
    private final CoordinatorLayout rootView;

    /**
     * Built by SimpleListBinding.bind from the view found under R.id.included_header, so the
     * header's own views are reached through this object, not through fields of this class.
     */
    public final SimpleListBinding includedHeader;

    public final ListPageBinding includedFooter;

    public final SearchBarBinding includedSheet;

    public final CoordinatorLayout coordinatorLayout;

    public final FloatingActionButton fab;

    public final MapView mapView;

    public final View overlay;

    private MapScreenBinding(CoordinatorLayout rootView, SimpleListBinding includedHeader,
            ListPageBinding includedFooter, CoordinatorLayout coordinatorLayout,
            FloatingActionButton fab, MapView mapView, View overlay,
            SearchBarBinding includedSheet) {
        this.rootView = rootView;
        this.includedHeader = includedHeader;
        this.includedFooter = includedFooter;
        this.coordinatorLayout = coordinatorLayout;
        this.fab = fab;
        this.mapView = mapView;
        this.overlay = overlay;
        this.includedSheet = includedSheet;
    }

    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MapScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attach, so the root is inflated without a parent from which
        // to generate layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MapScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false even when attachToParent is true, so inflate returns the
        // layout's own root rather than the parent and bind receives the right view, while parent
        // still supplies layout parameters. The view is added afterwards, which needs a non-null
        // parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.map_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MapScreenBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.included_header;
            View includedHeader = ViewBindings.findChildViewById(rootView, id);
            if (includedHeader == null) {
                break missingId;
            }
            // An included layout is found as a single view under its include ID and then handed to
            // the nested binding, which looks up its own children from that view.
            SimpleListBinding binding_includedHeader = SimpleListBinding.bind(includedHeader);

            id = R.id.included_footer;
            View includedFooter = ViewBindings.findChildViewById(rootView, id);
            if (includedFooter == null) {
                break missingId;
            }
            ListPageBinding binding_includedFooter = ListPageBinding.bind(includedFooter);

            // No lookup happens here: the root itself is the coordinator, so this field and
            // getRoot return the same object.
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

            id = R.id.mapFab;
            FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
            if (fab == null) {
                break missingId;
            }

            id = R.id.mapView;
            MapView mapView = ViewBindings.findChildViewById(rootView, id);
            if (mapView == null) {
                break missingId;
            }

            id = R.id.overlay;
            View overlay = ViewBindings.findChildViewById(rootView, id);
            if (overlay == null) {
                break missingId;
            }

            id = R.id.included_sheet;
            View includedSheet = ViewBindings.findChildViewById(rootView, id);
            if (includedSheet == null) {
                break missingId;
            }
            SearchBarBinding binding_includedSheet = SearchBarBinding.bind(includedSheet);

            return new MapScreenBinding((CoordinatorLayout) rootView, binding_includedHeader,
                    binding_includedFooter, coordinatorLayout, fab, mapView, overlay,
                    binding_includedSheet);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
