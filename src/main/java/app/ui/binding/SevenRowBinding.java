/*
 * Binds a RoundedLinearLayout root to seven row layouts, two texts and a divider, all found under
 * the root by id. bind checks the ten ids in declaration order and throws on the first one
 * missing, so a successful binding holds no null field.
 */
package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBindings;

import com.evtevan.cities.R;
import com.evtevan.v2.core.ui.views.LinearLayout;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedLinearLayout;

public final class SevenRowBinding {
    /**
     * Cast from the bound view only after all ten lookups pass, so a root of another type is
     * reported by ClassCastException after the id checks, not before them.
     */
    private final RoundedLinearLayout rootView;

    /**
     * The seven rows share the v2 LinearLayout type, so the constructor cannot tell them apart by
     * type; their meaning comes only from the ids first_row to seventh_row.
     */
    public final LinearLayout firstRow;

    public final LinearLayout secondRow;

    public final LinearLayout thirdRow;

    public final LinearLayout fourthRow;

    public final LinearLayout fifthRow;

    public final LinearLayout sixthRow;

    public final LinearLayout seventhRow;

    /**
     * Found by rows_first_text, rows_second_text and rows_divider, not by the unprefixed ids other
     * bindings in this package use.
     */
    public final TextView firstText;

    public final TextView secondText;

    /**
     * Plain View, so bind checks only that the id exists, never the view's class.
     */
    public final View divider;

    /**
     * Stores references only. Seven LinearLayouts and two TextViews follow the root, so a swap
     * among same-typed arguments would compile, and the call in bind must keep this order.
     */
    private SevenRowBinding(RoundedLinearLayout rootView, LinearLayout firstRow,
            LinearLayout secondRow, LinearLayout thirdRow, LinearLayout fourthRow,
            LinearLayout fifthRow, LinearLayout sixthRow, LinearLayout seventhRow,
            TextView firstText, TextView secondText, View divider) {
        this.rootView = rootView;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.thirdRow = thirdRow;
        this.fourthRow = fourthRow;
        this.fifthRow = fifthRow;
        this.sixthRow = sixthRow;
        this.seventhRow = seventhRow;
        this.firstText = firstText;
        this.secondText = secondText;
        this.divider = divider;
    }

    public RoundedLinearLayout getRoot() {
        return rootView;
    }

    /**
     * Worked case: if all rows are present but rows_second_text is missing, id was last set to
     * R.id.rows_second_text. The break skips the divider lookup, and the message names
     * rows_second_text even if rows_divider is also absent.
     */
    public static SevenRowBinding bind(View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        missingId: {
            id = R.id.first_row;
            LinearLayout firstRow = ViewBindings.findChildViewById(rootView, R.id.first_row);
            if (firstRow == null) {
                break missingId;
            }

            id = R.id.second_row;
            LinearLayout secondRow = ViewBindings.findChildViewById(rootView, R.id.second_row);
            if (secondRow == null) {
                break missingId;
            }

            id = R.id.third_row;
            LinearLayout thirdRow = ViewBindings.findChildViewById(rootView, R.id.third_row);
            if (thirdRow == null) {
                break missingId;
            }

            id = R.id.fourth_row;
            LinearLayout fourthRow = ViewBindings.findChildViewById(rootView, R.id.fourth_row);
            if (fourthRow == null) {
                break missingId;
            }

            id = R.id.fifth_row;
            LinearLayout fifthRow = ViewBindings.findChildViewById(rootView, R.id.fifth_row);
            if (fifthRow == null) {
                break missingId;
            }

            id = R.id.sixth_row;
            LinearLayout sixthRow = ViewBindings.findChildViewById(rootView, R.id.sixth_row);
            if (sixthRow == null) {
                break missingId;
            }

            id = R.id.seventh_row;
            LinearLayout seventhRow = ViewBindings.findChildViewById(rootView, R.id.seventh_row);
            if (seventhRow == null) {
                break missingId;
            }

            id = R.id.rows_first_text;
            TextView firstText = ViewBindings.findChildViewById(rootView, R.id.rows_first_text);
            if (firstText == null) {
                break missingId;
            }

            id = R.id.rows_second_text;
            TextView secondText = ViewBindings.findChildViewById(rootView, R.id.rows_second_text);
            if (secondText == null) {
                break missingId;
            }

            id = R.id.rows_divider;
            View divider = ViewBindings.findChildViewById(rootView, R.id.rows_divider);
            if (divider == null) {
                break missingId;
            }

            return new SevenRowBinding((RoundedLinearLayout) rootView, firstRow, secondRow,
                thirdRow, fourthRow, fifthRow, sixthRow, seventhRow, firstText, secondText, divider);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(
            rootView.getResources().getResourceName(id)));
    }
}
