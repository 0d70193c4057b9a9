/*
 * Binds a screen whose custom LinearLayout root holds a progress container, an included
 * sub-layout, a RecyclerView, a swipe refresh layout and a toolbar. inflate and inflateInto create
 * the layout from its resource and pass the root to bind. bind finds each child by ID and wraps
 * the included child with FastScrollerBinding.bind. A missing child ends the chain with a
 * NullPointerException that names its ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.evtevan.v2.core.ui.views.LinearLayout;
import com.evtevan.v2.core.ui.views.SwipeRefreshLayout;
import com.evtevan.v2.core.ui.views.toolbar.Toolbar;

import androidx.viewbinding.ViewBindings;

public final class ListScreenBinding2 {
    private final LinearLayout root;
    public final LinearLayout content;
    public final FrameLayout progressContainer;
    public final FastScrollerBinding toolbarInclude;
    public final RecyclerView recyclerView;
    public final RecyclerView rvItems;
    public final SwipeRefreshLayout refreshLayout;
    public final Toolbar toolbar;

    /**
     * The root is stored twice, as root and content, and the one RecyclerView as both recyclerView
     * and rvItems, so each pair always refers to the same view.
     */
    private ListScreenBinding2(LinearLayout linearLayout, LinearLayout linearLayout2, FrameLayout frameLayout, FastScrollerBinding fastScrollerBinding, RecyclerView recyclerView2, SwipeRefreshLayout swipeRefreshLayout, Toolbar toolbar2) {
        this.root = linearLayout;
        this.content = linearLayout2;
        this.progressContainer = frameLayout;
        this.toolbarInclude = fastScrollerBinding;
        this.recyclerView = recyclerView2;
        this.rvItems = recyclerView2;
        this.refreshLayout = swipeRefreshLayout;
        this.toolbar = toolbar2;
    }

    public static ListScreenBinding2 bind(View view) {
        LinearLayout linearLayout = (LinearLayout) view;
        int i = 2131296676;
        FrameLayout frameLayout = ViewBindings.findChildViewById(view, i);
        if (frameLayout != null) {
            i = 2131296760;
            // The included layout is found as a plain View and handed to FastScrollerBinding.bind;
            // the result is stored as toolbarInclude, and any exception from that call propagates
            // out of bind.
            View includeView = ViewBindings.findChildViewById(view, i);
            if (includeView != null) {
                FastScrollerBinding fastScrollerBinding = FastScrollerBinding.bind(includeView);
                i = 2131297279;
                RecyclerView recyclerView2 = ViewBindings.findChildViewById(view, i);
                if (recyclerView2 != null) {
                    i = 2131297358;
                    SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(view, i);
                    if (swipeRefreshLayout != null) {
                        i = 2131297453;
                        Toolbar toolbar2 = ViewBindings.findChildViewById(view, i);
                        if (toolbar2 != null) {
                            return new ListScreenBinding2(linearLayout, linearLayout, frameLayout, fastScrollerBinding, recyclerView2, swipeRefreshLayout, toolbar2);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Passes a null parent and no attach, so the inflater supplies no parent layout parameters and
     * the root is returned unattached.
     */
    public static ListScreenBinding2 inflate(LayoutInflater layoutInflater) {
        return inflateInto(layoutInflater, null, false);
    }

    /**
     * When z is true the inflated root is added to viewGroup before binding, which needs a
     * non-null viewGroup; when z is false the caller must attach it.
     */
    public static ListScreenBinding2 inflateInto(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(2131492905, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public LinearLayout getRoot() {
        return this.root;
    }
}
