/*
 * Binds a panel layout whose RoundedLinearLayout root holds a title, three ConstraintLayout rows
 * and two divider views. bind resolves these six children in order, throws on the first missing
 * one, and passes them to the constructor. The constructor also fills the clCity fields as second
 * names for the three rows. No root accessor is provided, so callers use the public fields.
 */
package app.ui.binding;

import android.view.View;

import com.evtevan.v2.core.ui.views.ConstraintLayout;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedLinearLayout;

import androidx.viewbinding.ViewBindings;

public final class PanelBinding {
    private final RoundedLinearLayout root;

    public final TextView titleText;
    public final ConstraintLayout firstRow;
    public final ConstraintLayout secondRow;
    public final ConstraintLayout thirdRow;
    public final View firstDivider;
    /** The city search result's names for its three rows. */
    public final ConstraintLayout clCity1;
    public final ConstraintLayout clCity2;
    public final ConstraintLayout clCity3;
    public final View secondDivider;

    private PanelBinding(
            RoundedLinearLayout root,
            TextView titleText,
            ConstraintLayout firstRow,
            ConstraintLayout secondRow,
            ConstraintLayout thirdRow,
            View firstDivider,
            View secondDivider) {
        this.root = root;
        this.titleText = titleText;
        this.firstRow = firstRow;
        // Each clCity field is set from the row just stored, so clCity1 and firstRow are the same
        // object; reading this.firstRow needs the final field assigned first, which is why each
        // alias follows its row.
        this.clCity1 = this.firstRow;
        this.secondRow = secondRow;
        this.clCity2 = this.secondRow;
        this.thirdRow = thirdRow;
        this.clCity3 = this.thirdRow;
        this.firstDivider = firstDivider;
        this.secondDivider = secondDivider;
    }

    /**
     * The order is titleText, the three rows, then the two dividers; id follows each lookup, so
     * the exception names the first missing one.
     */
    public static PanelBinding bind(View rootView) {
        int id;
        TextView titleText = ViewBindings.findChildViewById(rootView, 2131296424);
        id = 2131296424;

        if (titleText != null) {
            ConstraintLayout firstRow = ViewBindings.findChildViewById(rootView, 2131296463);
            id = 2131296463;

            if (firstRow != null) {
                ConstraintLayout secondRow = ViewBindings.findChildViewById(rootView, 2131296464);
                id = 2131296464;

                if (secondRow != null) {
                    ConstraintLayout thirdRow = ViewBindings.findChildViewById(rootView, 2131296465);
                    id = 2131296465;

                    if (thirdRow != null) {
                        View firstDivider = ViewBindings.findChildViewById(rootView, 2131297924);
                        id = 2131297924;

                        if (firstDivider != null) {
                            View secondDivider = ViewBindings.findChildViewById(rootView, 2131297925);
                            id = 2131297925;

                            if (secondDivider != null) {
                                // The RoundedLinearLayout cast means a root of any other class
                                // throws ClassCastException after all six lookups succeeded.
                                return new PanelBinding(
                                        (RoundedLinearLayout) rootView,
                                        titleText,
                                        firstRow,
                                        secondRow,
                                        thirdRow,
                                        firstDivider,
                                        secondDivider);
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
