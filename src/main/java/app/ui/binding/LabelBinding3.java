/*
 * Binds a custom LinearLayout root that must contain one custom TextView child, failing with a
 * NullPointerException that names the child's resource when it is absent.
 */
package app.ui.binding;

import android.view.View;

import com.evtevan.v2.core.ui.views.LinearLayout;
import com.evtevan.v2.core.ui.views.TextView;

import androidx.viewbinding.ViewBindings;

public final class LabelBinding3 {
    private final LinearLayout root;

    public final TextView label;

    private LabelBinding3(LinearLayout root, TextView label) {
        this.root = root;
        this.label = label;
    }

    public static LabelBinding3 bind(View rootView) {
        int id;
        TextView label = ViewBindings.findChildViewById(rootView, 2131297754);
        id = 2131297754;

        // This is the single-view form of the same check. A null lookup reports the label ID, and
        // the cast at the return needs the root to be the imported custom LinearLayout.
        if (label == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new LabelBinding3((LinearLayout) rootView, label);
    }

    public LinearLayout getRoot() {
        return root;
    }
}
