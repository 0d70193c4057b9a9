/*
 * Binds a row layout whose custom ConstraintLayout root holds a RoundedFrameLayout container, an
 * IconView, a Switch and two TextViews. bind resolves these five in order and throws with the
 * first missing view's resource name. getRoot returns the cast root.
 */
package app.ui.binding;

import android.view.View;

import com.evtevan.v2.core.ui.views.ConstraintLayout;
import com.evtevan.v2.core.ui.views.Switch;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.image.IconView;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedFrameLayout;

import androidx.viewbinding.ViewBindings;

public final class ToggleRowBinding {
    /**
     * ConstraintLayout here is the imported custom class, not the androidx one, so bind's cast
     * needs the layout root to be that class or a subclass.
     */
    private final ConstraintLayout root;

    public final RoundedFrameLayout container;
    public final IconView icon;
    public final Switch toggle;
    public final TextView title;
    public final TextView subtitle;

    private ToggleRowBinding(
            ConstraintLayout root,
            RoundedFrameLayout container,
            IconView icon,
            Switch toggle,
            TextView title,
            TextView subtitle) {
        this.root = root;
        this.container = container;
        this.icon = icon;
        this.toggle = toggle;
        this.title = title;
        this.subtitle = subtitle;
    }

    /**
     * For example, a layout lacking only title fails after container, icon and toggle are found,
     * with id left at the title ID; subtitle is never searched.
     */
    public static ToggleRowBinding bind(View rootView) {
        int id;
        RoundedFrameLayout container = ViewBindings.findChildViewById(rootView, 2131296672);
        id = 2131296672;

        if (container != null) {
            IconView icon = ViewBindings.findChildViewById(rootView, 2131296830);
            id = 2131296830;

            if (icon != null) {
                // This is the same ID DetailBinding uses for its toggle lookup.
                Switch toggle = ViewBindings.findChildViewById(rootView, 2131297389);
                id = 2131297389;

                if (toggle != null) {
                    TextView title = ViewBindings.findChildViewById(rootView, 2131297534);
                    id = 2131297534;

                    if (title != null) {
                        TextView subtitle = ViewBindings.findChildViewById(rootView, 2131297761);
                        id = 2131297761;

                        if (subtitle != null) {
                            return new ToggleRowBinding(
                                    (ConstraintLayout) rootView,
                                    container,
                                    icon,
                                    toggle,
                                    title,
                                    subtitle);
                        }
                    }
                }
            }
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
