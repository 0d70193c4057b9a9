/*
 * Inflates or binds the share_dialog layout and exposes its root and its two row views. inflate
 * always inflates the layout detached, adds the root itself when asked, then hands it to bind.
 * bind checks that the root is a LinearLayout and that both rows exist.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.evtevan.cities.R;

/** The share dialog's two rows: firstLayout shares, llPage hands the item on (layout share_dialog). */
public final class ShareDialogBinding {
    private final LinearLayout root;

    public final LinearLayout firstLayout;
    public final LinearLayout llPage;

    private ShareDialogBinding(LinearLayout root, LinearLayout firstLayout, LinearLayout llPage) {
        this.root = root;
        this.firstLayout = firstLayout;
        this.llPage = llPage;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static ShareDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With false, inflate returns the layout's own root. With true it would return the parent
        // instead, which bind could not use as the root.
        View root = inflater.inflate(R.layout.share_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ShareDialogBinding bind(View view) {
        LinearLayout firstLayout = view.findViewById(R.id.firstLayout);
        LinearLayout llPage = view.findViewById(R.id.llPage);
        if (!(view instanceof LinearLayout) || firstLayout == null || llPage == null) {
            throw new NullPointerException("Missing required view in share_dialog");
        }
        return new ShareDialogBinding((LinearLayout) view, firstLayout, llPage);
    }
}
