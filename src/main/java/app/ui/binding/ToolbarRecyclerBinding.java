/*
 * Inflates or binds a ConstraintLayout-rooted screen that holds a frame, a linear container, a
 * RecyclerView, a swipe-refresh layout and a toolbar. inflate builds the tree from its layout
 * resource, attaches it to a parent if asked, and passes it to bind. bind looks up each child by
 * id and throws a NullPointerException naming the first one it cannot find. The constructor stores
 * each view and copies frame, linearContainer and recycler into alias fields that hold the same
 * references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import com.evtevan.v2.core.ui.views.ConstraintLayout;
import com.evtevan.v2.core.ui.views.SwipeRefreshLayout;
import com.evtevan.v2.core.ui.views.toolbar.Toolbar;

public final class ToolbarRecyclerBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as android.widget.FrameLayout, so the view found at its id must be assignable to that
     * class.
     */
    @NonNull
    public final FrameLayout frame;
    /** The liked-posts screen's name for frame, which holds the loader. */
    public final FrameLayout loadingContainer;

    /**
     * Typed as android.widget.LinearLayout, not the app's LinearLayout used as root in other
     * bindings. If the view at its id is not assignable to it, the assignment in bind throws
     * ClassCastException.
     */
    @NonNull
    public final LinearLayout linearContainer;
    /** The liked-posts screen's name for the empty state. */
    public final LinearLayout llEmpty;

    @NonNull
    public final RecyclerView recycler;
    /** The screens' name for recycler. */
    public final RecyclerView rvItems;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Frame, linearContainer and recycler each feed two fields. Every alias is final and set from
     * the same reference, so the two names cannot diverge.
     */
    private ToolbarRecyclerBinding(@NonNull ConstraintLayout rootView,
                                   @NonNull FrameLayout frame,
                                   @NonNull LinearLayout linearContainer,
                                   @NonNull RecyclerView recycler,
                                   @NonNull SwipeRefreshLayout refreshLayout,
                                   @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.frame = frame;
        this.loadingContainer = frame;
        this.linearContainer = linearContainer;
        this.llEmpty = this.linearContainer;
        this.recycler = recycler;
        this.rvItems = recycler;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * This overload inflates with no parent and no attaching, so the root gets no layout params
     * from a parent.
     */
    @NonNull
    public static ToolbarRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToolbarRecyclerBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // The parent is given only so the root gets its layout params. Attaching, if asked for,
        // happens just below.
        View root = inflater.inflate(2131492921, parent, false);
        // If attachToParent is true and parent is null, addView throws NullPointerException before
        // bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        // A child that is not found is reported only after any attach, so the root may already be
        // added to parent.
        return ToolbarRecyclerBinding.bind(root);
    }

    @NonNull
    public static ToolbarRecyclerBinding bind(@NonNull View rootView) {
        int id;

        // Lookups run frame, linearContainer, recycler, refreshLayout, toolbar, matching the
        // constructor's parameter order.
        id = 2131296676;
        FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
        if (frame == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = 2131296995;
        LinearLayout linearContainer = ViewBindings.findChildViewById(rootView, id);
        if (linearContainer == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = 2131297279;
        // RecyclerLayoutBinding uses this same id value for its recycler.
        RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
        if (recycler == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The first null from ViewBindings.findChildViewById aborts binding. The views after it are not looked
        // up.
        id = 2131297358;
        SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
        if (refreshLayout == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = 2131297453;
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root is cast to the app's ConstraintLayout last, so a root of the wrong type fails
        // with ClassCastException only after all five children have been found.
        return new ToolbarRecyclerBinding((ConstraintLayout) rootView, frame, linearContainer, recycler, refreshLayout, toolbar);
    }
}
