/*
 * Holds the six required children of an icon card whose root is a RoundedLinearLayout: a content
 * ConstraintLayout, an icon, three text views and a divider. bind takes an inflated root and
 * resolves each child by id in a fixed order. It either returns the filled binding or throws on
 * the first id it cannot find.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.evtevan.v2.core.ui.views.ConstraintLayout;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.image.IconView;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedLinearLayout;

import androidx.viewbinding.ViewBindings;

public final class IconCardBinding {
    private final RoundedLinearLayout rootView;

    /**
     * This ConstraintLayout is the class imported from the app's own views package, not the
     * androidx class that DetailBinding2 and ScreenBinding3 use.
     */
    public final ConstraintLayout contentLayout;

    public final IconView iconView;

    public final TextView captionView;

    public final View dividerView;

    public final TextView subtitleView;

    public final TextView titleView;

    private IconCardBinding(@NonNull RoundedLinearLayout rootView,
            @NonNull ConstraintLayout contentLayout, @NonNull IconView iconView,
            @NonNull TextView captionView, @NonNull TextView subtitleView,
            @NonNull TextView titleView, @NonNull View dividerView) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.iconView = iconView;
        this.captionView = captionView;
        this.dividerView = dividerView;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }

    @NonNull
    public RoundedLinearLayout getRoot() {
        return rootView;
    }

    /**
     * The root must be a RoundedLinearLayout. The cast is applied only after all six children are
     * found, so a missing child is reported ahead of a wrong root type.
     */
    @NonNull
    public static IconCardBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required child that is missing.
        int id;
        missingId: {
            id = 2131296501;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = 2131296886;
            IconView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = 2131297649;
            TextView captionView = ViewBindings.findChildViewById(rootView, id);
            if (captionView == null) {
                break missingId;
            }

            id = 2131297665;
            TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            id = 2131297761;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = 2131297923;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            // The argument order differs from the field declaration order. The constructor assigns
            // each parameter to its field by name, so any reordering here must follow the
            // parameter list, not the field list.
            return new IconCardBinding((RoundedLinearLayout) rootView, contentLayout, iconView,
                    captionView, subtitleView, titleView, dividerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
