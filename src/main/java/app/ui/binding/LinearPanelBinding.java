/*
 * Binds a LinearLayout root containing a constraint container, an inner LinearLayout and a rounded
 * linear card. bind checks container, content_layout and content_card in that order and throws
 * naming the first id that is absent. Otherwise it builds the holder from the cast root and the
 * three views.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.evtevan.v2.R;
import com.evtevan.v2.core.ui.views.ConstraintLayout;
import com.evtevan.v2.core.ui.views.LinearLayout;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedLinearLayout;

import androidx.viewbinding.ViewBindings;

public final class LinearPanelBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Filled from the view with id content_card.
     */
    @NonNull
    public final RoundedLinearLayout card;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final LinearLayout contentLayout;

    /**
     * The card comes last in the parameter list but is assigned first, so arguments must follow
     * this signature, not field order.
     */
    private LinearPanelBinding(@NonNull LinearLayout rootView,
            @NonNull ConstraintLayout container, @NonNull LinearLayout contentLayout,
            @NonNull RoundedLinearLayout card) {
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
    public static LinearPanelBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one leaves the block with its id.
        int id;
        missingId: {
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

            // Checked after the other two, so a layout missing both content_layout and
            // content_card reports content_layout.
            id = R.id.content_card;
            RoundedLinearLayout card = ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }

            return new LinearPanelBinding((LinearLayout) rootView, container, contentLayout, card);
        }
        // getResourceName gives the id's full resource name, which ends in id/content_card when
        // only the card is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
