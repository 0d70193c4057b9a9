/*
 * Holds the views of an empty-state layout once bind has found them by id. bind accepts either the
 * llEmptyState view or any container holding it, then finds the icon and the message inside that
 * view.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;

import com.evtevan.cities.R;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.image.IconView;

/** A list's empty view: an icon and a message (layout layout_empty_state). */
public final class LayoutEmptyStateBinding {
    private final LinearLayout root;

    public final IconView ivIcon;
    public final TextView tvMessage;

    private LayoutEmptyStateBinding(LinearLayout root, IconView ivIcon, TextView tvMessage) {
        this.root = root;
        this.ivIcon = ivIcon;
        this.tvMessage = tvMessage;
    }

    public LinearLayout getRoot() {
        return root;
    }

    /** Binds the empty view itself, or the one inside the given container. */
    public static LayoutEmptyStateBinding bind(View view) {
        // If a container has no llEmptyState descendant, findViewById returns null and the next
        // line throws before the check below can run.
        View rootView = view.getId() == R.id.llEmptyState ? view : view.findViewById(R.id.llEmptyState);
        IconView ivIcon = rootView.findViewById(R.id.ivIcon);
        TextView tvMessage = rootView.findViewById(R.id.tvMessage);
        if (ivIcon == null || tvMessage == null) {
            throw new NullPointerException("Missing required view in layout_empty_state");
        }
        // The cast needs the llEmptyState view to be a LinearLayout; any other type fails with
        // ClassCastException.
        return new LayoutEmptyStateBinding((LinearLayout) rootView, ivIcon, tvMessage);
    }
}
