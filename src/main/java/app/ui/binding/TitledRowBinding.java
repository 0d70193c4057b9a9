/*
 * Binds a rounded linear row holding a constraint container and a text label, looked up under the
 * ids row_container and label. bind checks the container first and then the label, throwing with
 * the full resource name of the first one missing. It casts the root only once both are found.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.evtevan.v2.R;
import com.evtevan.v2.core.ui.views.ConstraintLayout;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedLinearLayout;

import androidx.viewbinding.ViewBindings;

public final class TitledRowBinding {
    @NonNull
    private final RoundedLinearLayout rootView;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView label;

    private TitledRowBinding(@NonNull RoundedLinearLayout rootView,
            @NonNull ConstraintLayout container, @NonNull TextView label) {
        this.rootView = rootView;
        this.container = container;
        this.label = label;
    }

    @NonNull
    public RoundedLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TitledRowBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one leaves the block with its id.
        int id;
        missingId: {
            // If row_container is absent, the label is never looked up and the message names
            // row_container.
            id = R.id.row_container;
            ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.label;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            // A root that is not a RoundedLinearLayout fails here with ClassCastException, after
            // both children have been found.
            return new TitledRowBinding((RoundedLinearLayout) rootView, container, label);
        }
        // Reached only through a break, with id holding the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
