/*
 * Binds an icon and a label found under any root View, with no cast of the root, so it works
 * whatever layout class the root is. bind looks up the icon first and then the label under
 * R.id.iconLabel, and throws naming whichever ID it could not find first.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.evtevan.v2.R;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.image.IconView;

import androidx.viewbinding.ViewBindings;

public final class IconLabelBinding {
    private final View rootView;

    public final IconView icon;

    public final TextView label;

    private IconLabelBinding(View rootView, IconView icon, TextView label) {
        this.rootView = rootView;
        this.icon = icon;
        this.label = label;
    }

    @NonNull
    public View getRoot() {
      return rootView;
    }

    public static IconLabelBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.icon;
            IconView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.iconLabel;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            return new IconLabelBinding(rootView, icon, label);
        }
        // getResourceName turns the integer ID into its readable name for the message. Because the
        // icon is searched first, a missing icon is the one reported even when the label is also
        // missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
