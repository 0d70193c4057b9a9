/*
 * View binding for the city feed fragment. inflate creates the view against the parent for its
 * layout params and adds it only on request. bind looks up three children with findViewById and
 * throws if any is null, and the constructor just stores them.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evtevan.cities.R;

/** The city feed: the refreshable list of its sections and posts, and the countdown shown instead of it (layout fragment_city_feed). */
public final class FragmentCityFeedBinding {
    private final FrameLayout root;

    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView rvItems;
    public final ConstraintLayout clCountdown;

    private FragmentCityFeedBinding(FrameLayout root, SwipeRefreshLayout swipeRefresh, RecyclerView rvItems,
                                    ConstraintLayout clCountdown) {
        this.root = root;
        this.swipeRefresh = swipeRefresh;
        this.rvItems = rvItems;
        this.clCountdown = clCountdown;
    }

    public FrameLayout getRoot() {
        return root;
    }

    public static FragmentCityFeedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_city_feed, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static FragmentCityFeedBinding bind(View view) {
        // findViewById also checks the root view itself, and each cast happens implicitly through
        // the generic return type, so a view of another class fails at assignment.
        SwipeRefreshLayout swipeRefresh = view.findViewById(R.id.swipeRefresh);
        RecyclerView rvItems = view.findViewById(R.id.rvItems);
        ConstraintLayout clCountdown = view.findViewById(R.id.clCountdown);
        if (swipeRefresh == null || rvItems == null || clCountdown == null) {
            // The message does not say which of the three views is missing. All three are
            // required, so the binding cannot be built for a layout without the countdown.
            throw new NullPointerException("Missing required view in fragment_city_feed");
        }
        return new FragmentCityFeedBinding((FrameLayout) view, swipeRefresh, rvItems, clCountdown);
    }
}
