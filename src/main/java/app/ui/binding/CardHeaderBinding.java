/*
 * Wraps an inflated card header and holds typed references to its header container and title text,
 * both found by resource ID under the root passed to bind. bind checks the two children in a fixed
 * order and throws on the first one that is absent, so a caller gets either a complete binding or
 * an exception.
 */
package app.ui.binding;

import android.view.View;

import com.evtevan.v2.core.ui.views.ConstraintLayout;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedLinearLayout;
import androidx.viewbinding.ViewBindings;

public final class CardHeaderBinding {
    private final RoundedLinearLayout root;
    public final ConstraintLayout header;
    public final TextView titleText;

    private CardHeaderBinding(RoundedLinearLayout roundedLinearLayout, ConstraintLayout constraintLayout, TextView textView) {
        this.root = roundedLinearLayout;
        this.header = constraintLayout;
        this.titleText = textView;
    }

    public static CardHeaderBinding bind(View view) {
        // i always holds the ID being looked up, so when a check fails the throw below names the
        // first child that was not found.
        int i = 2131296471;
        ConstraintLayout constraintLayout = ViewBindings.findChildViewById(view, 2131296471);
        if (constraintLayout != null) {
            i = 2131297700;
            TextView textView = ViewBindings.findChildViewById(view, 2131297700);
            if (textView != null) {
                return new CardHeaderBinding((RoundedLinearLayout) view, constraintLayout, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public RoundedLinearLayout getRoot() {
        return this.root;
    }
}
