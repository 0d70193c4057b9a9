/*
 * Binds a layout's root view to its icon and two text children, failing fast with the id of the
 * first child that cannot be found.
 */
package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBindings;

import com.evtevan.cities.R;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.image.IconView;

public final class IconTextsBinding {
    /**
     * Kept as plain View and never cast, so any root type is accepted as long as the three
     * children are found under it.
     */
    private final View rootView;

    public final IconView iconView;

    public final TextView firstText;

    public final TextView secondText;

    private IconTextsBinding(View rootView, IconView iconView,
                             TextView firstText, TextView secondText) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    public View getRoot() {
        return rootView;
    }

    /**
     * Looks up icon_view, first_text and second_text in that order. With icon_view present and
     * first_text missing, id stays at R.id.first_text and the message names first_text even if
     * second_text is also absent. A child of the wrong class throws ClassCastException instead.
     */
    public static IconTextsBinding bind(View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        missingId: {
            id = R.id.icon_view;
            IconView iconView = ViewBindings.findChildViewById(rootView, R.id.icon_view);
            if (iconView == null) {
                break missingId;
            }

            id = R.id.first_text;
            TextView firstText = ViewBindings.findChildViewById(rootView, R.id.first_text);
            if (firstText == null) {
                break missingId;
            }

            id = R.id.second_text;
            TextView secondText = ViewBindings.findChildViewById(rootView, R.id.second_text);
            if (secondText == null) {
                break missingId;
            }

            return new IconTextsBinding(rootView, iconView, firstText, secondText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(
            rootView.getResources().getResourceName(id)));
    }
}
