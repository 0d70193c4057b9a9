/*
 * Binds a LinearLayout root that holds a rounded constraint card, a constraint container and an
 * inner LinearLayout. bind takes an already inflated view, looks up the three children in the
 * order card, container, content_layout, and throws naming the first one not found. Once built,
 * the holder exposes those views unchanged through its fields and getRoot.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.evtevan.v2.R;
import com.evtevan.v2.core.ui.views.ConstraintLayout;
import com.evtevan.v2.core.ui.views.LinearLayout;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedConstraintLayout;

import androidx.viewbinding.ViewBindings;

public final class LinearConstraintBinding {
    /**
     * The root is the app's LinearLayout class, so bind's cast fails for a root of the platform
     * class that is not this subclass.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RoundedConstraintLayout card;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final LinearLayout contentLayout;

    private LinearConstraintBinding(@NonNull LinearLayout rootView,
            @NonNull RoundedConstraintLayout card, @NonNull ConstraintLayout container,
            @NonNull LinearLayout contentLayout) {
        this.rootView = rootView;
        this.card = card;
        this.container = container;
        this.contentLayout = contentLayout;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LinearConstraintBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one leaves the block with its id.
        int id;
        missingId: {
            id = R.id.card;
            RoundedConstraintLayout card = ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }

            id = R.id.container;
            ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.content_layout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            // The root cast comes after all three lookups, so a root of the wrong type fails with
            // ClassCastException, not with the missing-view exception.
            return new LinearConstraintBinding((LinearLayout) rootView, card, container,
                    contentLayout);
        }
        // Reached only through a break, with id holding the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
