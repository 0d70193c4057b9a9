/*
 * Binds an existing row whose root is the project LinearLayout holding an icon and a label. bind
 * looks up labelIcon and then iconLabel, and throws, naming the first missing ID, if either is
 * absent.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.evtevan.v2.R;
import com.evtevan.v2.core.ui.views.LinearLayout;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.image.IconView;

import androidx.viewbinding.ViewBindings;

public final class IconLabelBinding3 {
    private final LinearLayout rootView;

    public final IconView icon;

    public final TextView label;

    private IconLabelBinding3(LinearLayout rootView, IconView icon, TextView label) {
        this.rootView = rootView;
        this.icon = icon;
        this.label = label;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IconLabelBinding3 bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        // If labelIcon is missing, iconLabel is never looked up, so in that case the message names
        // labelIcon.
        missingId: {
            id = R.id.labelIcon;
            IconView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.iconLabel;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            // The root cast is to the project LinearLayout imported above, not to
            // android.widget.LinearLayout.
            return new IconLabelBinding3((LinearLayout) rootView, icon, label);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
