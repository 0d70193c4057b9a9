/*
 * Binds a card whose root is the project's ConstraintLayout, exposing an icon, two text views, an
 * inner action layout and a divider. bind searches for each child by ID in field order and builds
 * the holder only when all five are present. Otherwise it throws a NullPointerException naming the
 * first missing ID. getRoot hands back the root that was passed to bind, after the cast.
 */
package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBindings;

import com.evtevan.v2.core.ui.views.ConstraintLayout;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.image.IconView;

public final class IconCardBinding2 {
    private final ConstraintLayout rootView;

    public final IconView icon;
    public final TextView titleText;
    public final TextView subtitleText;
    /**
     * Shares the ConstraintLayout type with the root but is a separate child found by its own ID,
     * not the root itself.
     */
    public final ConstraintLayout actionLayout;
    /**
     * Typed as a plain View, so a view of any class with this ID satisfies the lookup.
     */
    public final View divider;

    private IconCardBinding2(ConstraintLayout rootView, IconView icon, TextView titleText, TextView subtitleText,
            ConstraintLayout actionLayout, View divider) {
        this.rootView = rootView;
        this.icon = icon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionLayout = actionLayout;
        this.divider = divider;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * For example, if icon and titleText are found but subtitleText is not, id ends as the
     * subtitle's ID and that name appears in the message; actionLayout and divider are never
     * searched. The root must be the project's ConstraintLayout for the final cast.
     */
    public static IconCardBinding2 bind(View rootView) {
        int id;
        missingId:
        {
            id = 2131296849;
            IconView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon != null) {
                id = 2131297535;
                TextView titleText = ViewBindings.findChildViewById(rootView, id);
                if (titleText != null) {
                    id = 2131297595;
                    TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                    if (subtitleText != null) {
                        id = 2131297919;
                        ConstraintLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
                        if (actionLayout != null) {
                            id = 2131297923;
                            View divider = ViewBindings.findChildViewById(rootView, id);
                            if (divider != null) {
                                return new IconCardBinding2((ConstraintLayout) rootView, icon, titleText, subtitleText, actionLayout,
                                        divider);
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
