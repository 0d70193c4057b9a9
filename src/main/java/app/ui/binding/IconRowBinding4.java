/*
 * Binds a row layout holding an icon, a RoundedLinearLayout container, title and subtitle texts,
 * and one more plain view. bind checks the five children in order and throws a
 * NullPointerException naming the first missing one. The root is stored as a plain View with no
 * cast, so bind cannot fail on the root's type. The constructor assigns the last view found to two
 * fields.
 */
package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBindings;

import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.image.IconView;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedLinearLayout;

public final class IconRowBinding4 {
    /**
     * Kept as the uncast View passed to bind.
     */
    private final View rootView;

    public final IconView icon;
    public final RoundedLinearLayout container;
    public final TextView titleText;
    public final TextView subtitleText;
    public final View divider;
    /** The scrim over the photo's lower edge: the same view, under the name the rows use. */
    public final View vScrim;

    private IconRowBinding4(View rootView, IconView icon, RoundedLinearLayout container, TextView titleText, TextView subtitleText, View divider) {
        this.rootView = rootView;
        this.icon = icon;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.divider = divider;
        // Any visibility or alpha change made through vScrim also applies to divider, because both
        // fields hold one object.
        this.vScrim = divider;
    }

    /**
     * Needs only that the five IDs exist below rootView. For example, if icon is found but
     * container is not, the message names the container's ID and the texts and divider are never
     * searched.
     */
    public static IconRowBinding4 bind(View rootView) {
        int id;
        missingId:
        {
            id = 2131296888;
            IconView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon != null) {
                id = 2131297051;
                RoundedLinearLayout container = ViewBindings.findChildViewById(rootView, id);
                if (container != null) {
                    id = 2131297739;
                    TextView titleText = ViewBindings.findChildViewById(rootView, id);
                    if (titleText != null) {
                        id = 2131297754;
                        TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                        if (subtitleText != null) {
                            id = 2131297971;
                            View divider = ViewBindings.findChildViewById(rootView, id);
                            if (divider != null) {
                                return new IconRowBinding4(rootView, icon, container, titleText, subtitleText, divider);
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
