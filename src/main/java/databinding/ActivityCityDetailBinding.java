/*
 * View binding for the city detail layout. inflate builds the layout without a parent and hands
 * the root to bind, which looks up five required children by id and fails on the first missing
 * one. The constructor then casts each found view into its typed public field, relying on the
 * order of the ids array.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evtevan.cities.R;
import com.evtevan.v2.core.ui.views.toolbar.Toolbar;

import androidx.viewbinding.ViewBindings;

/**
 * A city's feed: the toolbar, the search button, the refreshable list and the place of the
 * loading animation (layout activity_city_detail).
 */
public final class ActivityCityDetailBinding {
    private final LinearLayout root;

    public final Toolbar toolbar;
    public final Button buttonOpenSearch;
    public final FrameLayout loadingContainer;
    public final SwipeRefreshLayout refreshLayout;
    public final RecyclerView rvItems;

    /**
     * views holds the children in the order of the ids array in bind, so index 0 is the toolbar
     * and index 4 the list. Changing one order without the other assigns the wrong view or fails
     * the cast.
     */
    private ActivityCityDetailBinding(LinearLayout root, View[] views) {
        this.root = root;
        this.toolbar = (Toolbar) views[0];
        this.buttonOpenSearch = (Button) views[1];
        this.loadingContainer = (FrameLayout) views[2];
        this.refreshLayout = (SwipeRefreshLayout) views[3];
        this.rvItems = (RecyclerView) views[4];
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static ActivityCityDetailBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's own layout params from the XML are not applied until the
        // caller attaches the view.
        return bind(inflater.inflate(R.layout.activity_city_detail, null, false));
    }

    public static ActivityCityDetailBinding bind(View rootView) {
        int[] ids = {R.id.toolbar, R.id.buttonOpenSearch, R.id.loadingContainer, R.id.refreshLayout, R.id.rvItems};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: "
                        + rootView.getResources().getResourceName(ids[i]));
            }
        }
        return new ActivityCityDetailBinding((LinearLayout) rootView, views);
    }
}
