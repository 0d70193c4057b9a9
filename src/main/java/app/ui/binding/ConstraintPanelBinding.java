/*
 * Holds typed references to a rounded linear row and its two required children, a constraint
 * container and a text label. A caller passes an already inflated view to bind. bind looks up each
 * child by id under that root and either builds the holder or throws, naming the first id it could
 * not find.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.evtevan.v2.R;
import com.evtevan.v2.core.ui.views.ConstraintLayout;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedLinearLayout;

import androidx.viewbinding.ViewBindings;

public final class ConstraintPanelBinding {
    @NonNull
    private final RoundedLinearLayout rootView;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView label;

    private ConstraintPanelBinding(@NonNull RoundedLinearLayout rootView,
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
    public static ConstraintPanelBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one leaves the block with its id.
        int id;
        missingId: {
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

            // The root is cast only after both children are found, so a root of another type fails
            // here with a ClassCastException, not with the missing-view exception.
            return new ConstraintPanelBinding((RoundedLinearLayout) rootView, container, label);
        }
        // getResourceName turns the numeric id into its full resource name, so the message names
        // the view: a missing label ends the text with id/label.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
