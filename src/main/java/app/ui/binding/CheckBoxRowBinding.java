/*
 * Exposes the child views of an inflated check-box row as typed fields, so callers do not repeat
 * lookups. The static bind method searches for each required child by resource ID in a fixed
 * order. It builds the holder only when every child is found; otherwise it throws, naming the
 * first child that is absent. The row root also serves as the container field, so both refer to
 * one object.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

public final class CheckBoxRowBinding {

    /**
     * Root view of the row, returned by getRoot; it is the same object as container.
     */
    private final ConstraintLayout root;

    public final CheckBox checkBox;

    public final ConstraintLayout container;

    public final AppCompatImageView imageView;

    public final TextView subtitleText;

    public final TextView titleText;

    public final View divider;

    private CheckBoxRowBinding(ConstraintLayout rootView, CheckBox checkBox,
            ConstraintLayout container, AppCompatImageView imageView,
            TextView subtitleText, TextView titleText,
            View divider) {
        this.root = rootView;
        this.checkBox = checkBox;
        this.container = container;
        this.imageView = imageView;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.divider = divider;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static CheckBoxRowBinding bind(View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // Each step sets id before its lookup. When a lookup returns null and breaks out, the code
        // after the block therefore reports the ID that failed. Keep that pairing if steps are
        // added or reordered.
        missingId: {
            id = 2131296439;
            CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            // The root is cast here, after the check-box lookup. A root that is not a
            // ConstraintLayout fails with ClassCastException only once the check box has been
            // found.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = 2131296920;
            AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = 2131297810;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = 2131297888;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131297978;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            return new CheckBoxRowBinding((ConstraintLayout) rootView, checkBox, container, imageView, subtitleText, titleText, divider);
        }
        // Reached only through a break; it turns the last assigned id into its resource name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
