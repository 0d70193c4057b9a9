/*
 * Binds a screen made of a toolbar, a swipe-to-refresh container, a list container and a content
 * frame around a RecyclerView, rooted in the app's ConstraintLayout. Both inflate overloads end in
 * bind, which checks five ids in order and throws naming the first missing one. The holder exposes
 * the RecyclerView under two field names that refer to the same object.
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

import com.evtevan.v2.R;
import com.evtevan.v2.core.ui.views.ConstraintLayout;
import com.evtevan.v2.core.ui.views.SwipeRefreshLayout;
import com.evtevan.v2.core.ui.views.toolbar.Toolbar;

import androidx.viewbinding.ViewBindings;

public final class RecyclerScreenBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView recyclerView;
    /** The screens' name for recyclerView. */
    public final RecyclerView rvItems;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final LinearLayout listContainer;

    @NonNull
    public final Toolbar toolbar;

    /**
     * The parameter order follows bind's lookup order, not field order.
     */
    private RecyclerScreenBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout contentFrame, @NonNull LinearLayout listContainer,
            @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout,
            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        // This assigns the alias from the same argument, so changing either field's source would
        // make the two names refer to different views.
        this.rvItems = recyclerView;
        this.contentFrame = contentFrame;
        this.listContainer = listContainer;
        this.toolbar = toolbar;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and false, so the returned root is detached and carries no
        // parent-derived layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches by itself; the explicit addView below is the only attach
        // path, taken when attachToParent is true with a non-null parent.
        View root = inflater.inflate(R.layout.recycler_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerScreenBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one leaves the block with its id.
        int id;
        missingId: {
            id = R.id.content_frame;
            FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
            if (contentFrame == null) {
                break missingId;
            }

            id = R.id.list_container;
            LinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
            if (listContainer == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // Checked after the RecyclerView. A layout lacking both recycler_view and
            // refresh_layout reports recycler_view.
            id = R.id.refresh_layout;
            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root is cast to the app's ConstraintLayout only after every child is found.
            return new RecyclerScreenBinding((ConstraintLayout) rootView, contentFrame,
                    listContainer, recyclerView, refreshLayout, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
