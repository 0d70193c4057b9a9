/*
 * Binds the icon and label of a row whose root must be a LinearLayout, resolving both by ID in one
 * bind call that either returns both views or throws. Its IDs are R.id.rowIcon and R.id.label,
 * which differ from those of the other icon-label binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.evtevan.v2.R;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.image.IconView;

import androidx.viewbinding.ViewBindings;

public final class IconLabelRowBinding {
    private final LinearLayout rootView;

    public final IconView icon;

    public final TextView label;

    private IconLabelRowBinding(LinearLayout rootView, IconView icon, TextView label) {
        this.rootView = rootView;
        this.icon = icon;
        this.label = label;
    }

    @NonNull
    public static IconLabelRowBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.rowIcon;
            IconView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.label;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            // The root is cast only after both children are found, so a missing child is reported
            // before a root of the wrong type.
            return new IconLabelRowBinding((LinearLayout) rootView, icon, label);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
