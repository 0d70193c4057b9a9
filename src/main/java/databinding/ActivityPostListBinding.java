/*
 * View binding for the post list layout. inflate builds it without a parent, bind requires five
 * views by id and stops on the first missing one, and the constructor casts them into typed fields
 * by array position. Only a parentless inflate is offered, so the caller sets the root as content
 * or adds it itself.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evtevan.cities.R;
import com.evtevan.v2.core.ui.views.toolbar.Toolbar;

import androidx.viewbinding.ViewBindings;

/**
 * A page's post list: the toolbar, the refreshable list, the empty view and the place of the
 * loading animation (layout activity_post_list).
 */
public final class ActivityPostListBinding {
    private final LinearLayout root;

    public final Toolbar toolbar;
    public final FrameLayout loadingContainer;
    public final SwipeRefreshLayout srlItems;
    public final RecyclerView rvItems;
    public final LinearLayout llEmpty;

    /**
     * Order is toolbar, loading container, refresh layout, list and empty view, matching ids in
     * bind; llEmpty here is cast to LinearLayout.
     */
    private ActivityPostListBinding(LinearLayout root, View[] views) {
        this.root = root;
        this.toolbar = (Toolbar) views[0];
        this.loadingContainer = (FrameLayout) views[1];
        this.srlItems = (SwipeRefreshLayout) views[2];
        this.rvItems = (RecyclerView) views[3];
        this.llEmpty = (LinearLayout) views[4];
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static ActivityPostListBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_post_list, null, false));
    }

    public static ActivityPostListBinding bind(View rootView) {
        // Any id missing from the layout makes bind throw NullPointerException with its resource
        // name, before any field is set.
        int[] ids = {R.id.toolbar, R.id.loadingContainer, R.id.srlItems, R.id.rvItems, R.id.llEmpty};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: "
                        + rootView.getResources().getResourceName(ids[i]));
            }
        }
        return new ActivityPostListBinding((LinearLayout) rootView, views);
    }
}
