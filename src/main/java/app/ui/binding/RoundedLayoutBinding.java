/*
 * Binds a LinearLayout root holding a rounded card, its content area and a footer. It uses the
 * app's own ConstraintLayout and LinearLayout classes from its views package rather than the
 * androidx or platform ones. bind finds the three children by ID and throws naming the first one
 * it cannot find.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.evtevan.v2.R;
import com.evtevan.v2.core.ui.views.ConstraintLayout;
import com.evtevan.v2.core.ui.views.LinearLayout;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedConstraintLayout;

import androidx.viewbinding.ViewBindings;

public final class RoundedLayoutBinding {
    private final LinearLayout rootView;

    public final RoundedConstraintLayout cardLayout;

    public final ConstraintLayout contentLayout;

    public final LinearLayout footerLayout;
    /** The screens' name for footerLayout. */
    public final LinearLayout llFooter;

    private RoundedLayoutBinding(LinearLayout rootView, RoundedConstraintLayout cardLayout,
            ConstraintLayout contentLayout, LinearLayout footerLayout) {
        this.rootView = rootView;
        this.cardLayout = cardLayout;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        // Assigned the same instance as footerLayout, so code using either name acts on the one
        // footer view.
        this.llFooter = footerLayout;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RoundedLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.cardLayout;
            RoundedConstraintLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
            if (cardLayout == null) {
                break missingId;
            }

            id = R.id.cardContent;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.footerLayout;
            LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            // The cast targets the app's LinearLayout, so a root that is a plain
            // android.widget.LinearLayout fails here with ClassCastException, after all three
            // children were found.
            return new RoundedLayoutBinding((LinearLayout) rootView, cardLayout, contentLayout,
                    footerLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
