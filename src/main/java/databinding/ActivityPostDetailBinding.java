/*
 * View binding for the post detail layout. inflate builds the layout without a parent, and bind
 * finds four required views by id, throwing with the name of the first missing one. The
 * constructor casts each view into a typed field by its position in the ids array.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtevan.cities.R;
import com.evtevan.v2.core.ui.views.toolbar.Toolbar;

import androidx.viewbinding.ViewBindings;

/** The post detail screen: the toolbar, the post's list and the empty view (layout activity_post_detail). */
public final class ActivityPostDetailBinding {
    private final LinearLayout root;

    public final Toolbar toolbar;
    public final FrameLayout contentFrame;
    public final RecyclerView rvItems;
    public final ScrollView llEmpty;

    /**
     * Index order follows ids in bind: toolbar, content frame, list, empty view. llEmpty is cast
     * to ScrollView, so the layout's view with that id must be one, or the cast fails.
     */
    private ActivityPostDetailBinding(LinearLayout root, View[] views) {
        this.root = root;
        this.toolbar = (Toolbar) views[0];
        this.contentFrame = (FrameLayout) views[1];
        this.rvItems = (RecyclerView) views[2];
        this.llEmpty = (ScrollView) views[3];
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static ActivityPostDetailBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the root layout params from the XML are dropped until the
        // caller attaches the view.
        return bind(inflater.inflate(R.layout.activity_post_detail, null, false));
    }

    public static ActivityPostDetailBinding bind(View rootView) {
        int[] ids = {R.id.toolbar, R.id.contentFrame, R.id.rvItems, R.id.llEmpty};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: "
                        + rootView.getResources().getResourceName(ids[i]));
            }
        }
        return new ActivityPostDetailBinding((LinearLayout) rootView, views);
    }
}
