/*
 * Binds a list screen with a toolbar, a frame area, an overlay and two included sub-layouts. bind
 * casts the root first and then finds each child. It passes the two included roots to their own
 * binding classes, so the result holds nested bindings rather than raw views. Both inflate
 * overloads end in bind, so the same checks apply to freshly inflated and existing trees.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.evtevan.v2.core.ui.views.toolbar.Toolbar;

import androidx.viewbinding.ViewBindings;

public final class FrameToolbarRecyclerBinding {

    private final ConstraintLayout root;

    /**
     * Same object as root; bind casts it once at the start.
     */
    public final ConstraintLayout container;

    public final FrameLayout frameLayout;

    /**
     * Nested binding for the included card, built by FrameTextBinding.bind from the view found
     * under the include's ID.
     */
    public final FrameTextBinding includedCard;

    public final FastScrollerBinding includedPanel;

    public final RecyclerView recyclerView;

    public final View overlay;

    public final Toolbar toolbar;

    private FrameToolbarRecyclerBinding(ConstraintLayout rootView,
            ConstraintLayout container, FrameLayout frameLayout,
            FrameTextBinding includedCard, FastScrollerBinding includedPanel,
            RecyclerView recyclerView, View overlay, Toolbar toolbar) {
        this.root = rootView;
        this.container = container;
        this.frameLayout = frameLayout;
        this.includedCard = includedCard;
        this.includedPanel = includedPanel;
        this.recyclerView = recyclerView;
        this.overlay = overlay;
        this.toolbar = toolbar;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static FrameToolbarRecyclerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FrameToolbarRecyclerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131492948, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FrameToolbarRecyclerBinding bind(View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            // The cast comes before any lookup, so a root of the wrong class throws
            // ClassCastException before any missing child is reported.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = 2131296690;
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

            id = 2131296759;
            // Looked up as a plain View because it is the root of an included layout; the nested
            // bind below handles its children.
            View includedCard = ViewBindings.findChildViewById(rootView, id);
            if (includedCard == null) {
                break missingId;
            }
            // Nothing here catches exceptions from the nested bind, so they leave this method
            // directly and skip the missing-ID message below.
            FrameTextBinding binding_includedCard = FrameTextBinding.bind(includedCard);

            id = 2131296760;
            View includedPanel = ViewBindings.findChildViewById(rootView, id);
            if (includedPanel == null) {
                break missingId;
            }
            // Same pattern as the card: the panel's root must exist here, and its inner views are
            // FastScrollerBinding's concern.
            FastScrollerBinding binding_includedPanel = FastScrollerBinding.bind(includedPanel);

            id = 2131297292;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = 2131297322;
            View overlay = ViewBindings.findChildViewById(rootView, id);
            if (overlay == null) {
                break missingId;
            }

            id = 2131297453;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // rootView is cast again for the root argument, so root and container end up as the
            // same object.
            return new FrameToolbarRecyclerBinding((ConstraintLayout) rootView, container, frameLayout, binding_includedCard, binding_includedPanel, recyclerView, overlay, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
