package databinding;

import android.view.View;
import android.widget.LinearLayout;

import com.evtevan.cities.R;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.image.IconView;


/** The home feed's empty view: an icon and a message (layout view_empty_feed). */
public final class ViewEmptyFeedBinding {
    private final LinearLayout root;

    public final IconView ivIcon;
    public final TextView tvMessage;

    private ViewEmptyFeedBinding(LinearLayout root, IconView ivIcon, TextView tvMessage) {
        this.root = root;
        this.ivIcon = ivIcon;
        this.tvMessage = tvMessage;
    }

    public LinearLayout getRoot() {
        return root;
    }

    /** Binds the empty view inside the given container, or the view itself. */
    public static ViewEmptyFeedBinding bind(View view) {
        View rootView = view.getId() == R.id.llEmptyFeed ? view : view.findViewById(R.id.llEmptyFeed);
        IconView ivIcon = rootView.findViewById(R.id.ivIcon);
        TextView tvMessage = rootView.findViewById(R.id.tvMessage);
        if (ivIcon == null || tvMessage == null) {
            throw new NullPointerException("Missing required view in view_empty_feed");
        }
        return new ViewEmptyFeedBinding((LinearLayout) rootView, ivIcon, tvMessage);
    }
}
