/*
 * View binding for the home feed fragment. bind finds eight required views by id and throws on the
 * first missing one with its resource name. The constructor casts the views into typed fields in
 * ids order. inflate builds the view either parentless or against a parent, adds it to the parent
 * only when asked, and then always goes through bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evtevan.cities.R;
import com.evtevan.v2.core.ui.views.DotView;
import com.evtevan.v2.core.ui.views.image.IconView;
import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBindings;

/**
 * The home feed: its header with search, notifications and the new-posts dot, the refreshable post
 * list and the empty view (layout fragment_feed).
 */
public final class FragmentFeedBinding {
    private final CoordinatorLayout root;

    public final AppBarLayout ablHeader;
    public final ConstraintLayout clToolbar;
    public final IconView ivSearch;
    public final IconView ivNotifications;
    public final DotView dvNewPosts;
    public final SwipeRefreshLayout srlRefresh;
    public final RecyclerView rvItems;
    public final FrameLayout flEmptyView;

    /**
     * Positions follow ids in bind: 0 is the app bar, 1 the toolbar, 2 and 3 the search and
     * notification icons, 4 the dot, 5 the refresh layout, 6 the list and 7 the empty frame.
     */
    private FragmentFeedBinding(CoordinatorLayout root, View[] views) {
        this.root = root;
        this.ablHeader = (AppBarLayout) views[0];
        this.clToolbar = (ConstraintLayout) views[1];
        this.ivSearch = (IconView) views[2];
        this.ivNotifications = (IconView) views[3];
        this.dvNewPosts = (DotView) views[4];
        this.srlRefresh = (SwipeRefreshLayout) views[5];
        this.rvItems = (RecyclerView) views[6];
        this.flEmptyView = (FrameLayout) views[7];
    }

    public CoordinatorLayout getRoot() {
        return root;
    }

    public static FragmentFeedBinding inflate(LayoutInflater inflater) {
        // Parentless form: the root layout params from the XML are not applied.
        return inflate(inflater, null, false);
    }

    public static FragmentFeedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // When given, the parent only supplies layout params here. The view joins it in the next
        // step when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_feed, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentFeedBinding bind(View rootView) {
        int[] ids = {R.id.ablHeader, R.id.clToolbar, R.id.ivSearch, R.id.ivNotifications, R.id.dvNewPosts,
                R.id.srlRefresh, R.id.rvItems, R.id.flEmptyView};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: "
                        + rootView.getResources().getResourceName(ids[i]));
            }
        }
        return new FragmentFeedBinding((CoordinatorLayout) rootView, views);
    }
}
