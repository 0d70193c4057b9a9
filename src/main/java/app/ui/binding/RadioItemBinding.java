/*
 * Pairs a radio button with its label inside a LinearLayout row. Both are located by id under the
 * root passed to bind, which throws with the name of the first of the two that is missing.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.evtevan.v2.core.ui.views.LinearLayout;
import com.evtevan.v2.core.ui.views.RadioButton;
import com.evtevan.v2.core.ui.views.TextView;

import androidx.viewbinding.ViewBindings;

public final class RadioItemBinding {
    private final LinearLayout rootView;

    public final RadioButton radioButton;

    public final TextView labelView;

    private RadioItemBinding(@NonNull LinearLayout rootView, @NonNull RadioButton radioButton,
            @NonNull TextView labelView) {
        this.rootView = rootView;
        this.radioButton = radioButton;
        this.labelView = labelView;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The radio button is checked before the label, so when both are absent the message names the
     * radio button's id.
     */
    @NonNull
    public static RadioItemBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required child that is missing.
        int id;
        missingId: {
            id = 2131297234;
            RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
            if (radioButton == null) {
                break missingId;
            }

            id = 2131297754;
            TextView labelView = ViewBindings.findChildViewById(rootView, id);
            if (labelView == null) {
                break missingId;
            }

            // The root must be the LinearLayout from the app's views package, as imported, for
            // this cast to pass; a plain android.widget.LinearLayout is not that type.
            return new RadioItemBinding((LinearLayout) rootView, radioButton, labelView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
