/*
 * Binds a row, rooted in the imported LinearLayout type, that holds a radio button and a title
 * text view. bind finds radioButton and then titleView, and casts the root only after both are
 * found; the first missing id is named in a NullPointerException.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.evtevan.v2.R;
import com.evtevan.v2.core.ui.views.RadioButton;
import com.evtevan.v2.core.ui.views.TextView;

import androidx.viewbinding.ViewBindings;

public final class RadioOptionItemBinding {
    private final com.evtevan.v2.core.ui.views.LinearLayout rootView;

    public final RadioButton radioButton;
    public final TextView titleView;

    private RadioOptionItemBinding(
            com.evtevan.v2.core.ui.views.LinearLayout rootView,
            RadioButton radioButton,
            TextView titleView) {
        this.rootView = rootView;
        this.radioButton = radioButton;
        this.titleView = titleView;
    }

    @NonNull
    public com.evtevan.v2.core.ui.views.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RadioOptionItemBinding bind(@NonNull View rootView) {
        int id;
        rootView: {
            id = R.id.radioButton;
            RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
            if (radioButton != null) {
                id = R.id.titleView;
                TextView titleView = ViewBindings.findChildViewById(rootView, id);
                if (titleView != null) {
                    // A root of another class fails here only when both children exist, since the
                    // cast comes after the lookups.
                    return new RadioOptionItemBinding((com.evtevan.v2.core.ui.views.LinearLayout) rootView, radioButton, titleView);
                }
            }
        }
        // With radioButton missing, the message names radioButton and titleView is never searched;
        // getResourceName expands the id to its full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
