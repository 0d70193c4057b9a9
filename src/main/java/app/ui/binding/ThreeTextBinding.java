/*
 * Inflates or binds the three_text layout, a RoundedLinearLayout root holding three text views.
 * inflate builds the view tree and passes its root to bind, which finds each text by id and fails
 * on the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBindings;

import com.evtevan.cities.R;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedLinearLayout;

public final class ThreeTextBinding {
    private final RoundedLinearLayout rootView;

    public final TextView firstText;

    public final TextView secondText;

    public final TextView thirdText;

    private ThreeTextBinding(RoundedLinearLayout rootView, TextView firstText,
            TextView secondText, TextView thirdText) {
        this.rootView = rootView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    public RoundedLinearLayout getRoot() {
        return rootView;
    }

    /**
     * parent must be non-null when attachToParent is true, because the attach step calls
     * parent.addView; with false it may be null.
     */
    public static ThreeTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so that the inflated root, not parent, is returned and bound;
        // parent still supplies the layout params.
        View root = inflater.inflate(R.layout.three_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ThreeTextBinding bind(View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        missingId: {
            // If card_first_text is found but card_second_text is not, the break leaves id at
            // R.id.card_second_text and third_text is never looked up.
            id = R.id.card_first_text;
            TextView firstText = ViewBindings.findChildViewById(rootView, R.id.card_first_text);
            if (firstText == null) {
                break missingId;
            }

            id = R.id.card_second_text;
            TextView secondText = ViewBindings.findChildViewById(rootView, R.id.card_second_text);
            if (secondText == null) {
                break missingId;
            }

            id = R.id.third_text;
            TextView thirdText = ViewBindings.findChildViewById(rootView, R.id.third_text);
            if (thirdText == null) {
                break missingId;
            }

            return new ThreeTextBinding((RoundedLinearLayout) rootView, firstText, secondText,
                thirdText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(
            rootView.getResources().getResourceName(id)));
    }
}
