/*
 * View binding for the map screen. bind looks up eighteen required views by id in one flat array
 * and fails on the first missing one. The constructor splits that array between top-level fields
 * and three nested holders for the search bar and the two bottom sheets. Each holder gets the
 * whole array and picks its own fixed indices, so the ids array in bind decides the position of
 * every field.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.evtevan.cities.R;
import com.evtevan.v2.core.ui.views.search.SearchView;
import com.github.clans.fab.FloatingActionButton;

import androidx.viewbinding.ViewBindings;

/**
 * The city map (layout activity_map): the map container, the search bar, the vertical sheet with
 * the quick select row and the page list, the horizontal sheet with page cards, the my-location
 * button and the loading overlay.
 */
public final class ActivityMapBinding {
    private final CoordinatorLayout root;

    public final FrameLayout mapContainer;
    public final View toolbarBackground;
    public final SearchBar searchBar;
    public final VerticalSheet bottomSheetVertical;
    public final HorizontalSheet bottomSheetHorizontal;
    public final FloatingActionButton fabMyLocation;
    public final FrameLayout loadingView;

    /**
     * Indices 2, 7 and 13 are the roots of the three groups, and their children sit right after
     * them in the array: 3 to 6, 8 to 12, and 14 to 15. Indices 16 and 17 come last.
     */
    private ActivityMapBinding(CoordinatorLayout root, View[] views) {
        this.root = root;
        this.mapContainer = (FrameLayout) views[0];
        this.toolbarBackground = views[1];
        this.searchBar = new SearchBar((LinearLayout) views[2], views);
        this.bottomSheetVertical = new VerticalSheet((LinearLayout) views[7], views);
        this.bottomSheetHorizontal = new HorizontalSheet((LinearLayout) views[13], views);
        this.fabMyLocation = (FloatingActionButton) views[16];
        this.loadingView = (FrameLayout) views[17];
    }

    public CoordinatorLayout getRoot() {
        return root;
    }

    public static ActivityMapBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The view is inflated with attachToParent false, so the parent only supplies layout params,
     * and is then added by hand. Passing attachToParent true needs a non-null parent, because
     * addView is called on it.
     */
    public static ActivityMapBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_map, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * findChildViewById searches below the root, so members of the nested groups are found by the
     * same loop as top-level views. The order of this array fixes every index used by the
     * constructor and the holders.
     */
    public static ActivityMapBinding bind(View rootView) {
        int[] ids = {R.id.mapContainer, R.id.toolbarBackground, R.id.searchBar, R.id.btnBack, R.id.searchView,
                R.id.clSearchviewCategory, R.id.tvCategory, R.id.bottomSheetVertical, R.id.tvCityTitle,
                R.id.btnToggleSheet, R.id.rvQuickSelect, R.id.tvEmptyEntities, R.id.rvEntities,
                R.id.bottomSheetHorizontal, R.id.btnShowList, R.id.rvPages, R.id.fabMyLocation, R.id.loadingView};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            // getResourceName puts the missing id's resource name in the message, so the first
            // missing view ends binding with a readable name.
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: "
                        + rootView.getResources().getResourceName(ids[i]));
            }
        }
        return new ActivityMapBinding((CoordinatorLayout) rootView, views);
    }

    /** The search bar: back button, search field and the chip of the selected category. */
    public static final class SearchBar {
        private final LinearLayout root;
        public final Button btnBack;
        public final SearchView searchView;
        public final LinearLayout clSearchviewCategory;
        public final TextView tvCategory;

        /**
         * Takes the full array and reads indices 3 to 6; the root passed in is views[2].
         */
        SearchBar(LinearLayout root, View[] views) {
            this.root = root;
            this.btnBack = (Button) views[3];
            this.searchView = (SearchView) views[4];
            this.clSearchviewCategory = (LinearLayout) views[5];
            this.tvCategory = (TextView) views[6];
        }

        public LinearLayout getRoot() {
            return root;
        }
    }

    /** The vertical sheet: city title, toggle, quick select row and the list of pages. */
    public static final class VerticalSheet {
        private final LinearLayout root;
        public final TextView tvCityTitle;
        public final Button btnToggleSheet;
        public final RecyclerView rvQuickSelect;
        public final TextView tvEmptyEntities;
        public final RecyclerView rvEntities;

        /**
         * Reads indices 8 to 12; its root is views[7].
         */
        VerticalSheet(LinearLayout root, View[] views) {
            this.root = root;
            this.tvCityTitle = (TextView) views[8];
            this.btnToggleSheet = (Button) views[9];
            this.rvQuickSelect = (RecyclerView) views[10];
            this.tvEmptyEntities = (TextView) views[11];
            this.rvEntities = (RecyclerView) views[12];
        }

        public LinearLayout getRoot() {
            return root;
        }
    }

    /** The horizontal sheet: the page cards and the button back to the list. */
    public static final class HorizontalSheet {
        private final LinearLayout root;
        public final Button btnShowList;
        public final RecyclerView rvPages;

        /**
         * Reads indices 14 and 15; its root is views[13].
         */
        HorizontalSheet(LinearLayout root, View[] views) {
            this.root = root;
            this.btnShowList = (Button) views[14];
            this.rvPages = (RecyclerView) views[15];
        }

        public LinearLayout getRoot() {
            return root;
        }
    }
}
