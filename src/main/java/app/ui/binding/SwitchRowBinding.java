/*
 * Binds a ConstraintLayout row holding a switch and a label. bind casts the root first, then finds
 * switchView and labelView by id, and stores the root in both rootView and container. The label is
 * the platform TextView, not the imported TextView type used elsewhere.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;

import com.evtevan.v2.R;

import androidx.viewbinding.ViewBindings;

public final class SwitchRowBinding {
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    public final androidx.constraintlayout.widget.ConstraintLayout container;
    public final SwitchCompat switchView;
    public final TextView labelView;

    private SwitchRowBinding(
            androidx.constraintlayout.widget.ConstraintLayout rootView,
            androidx.constraintlayout.widget.ConstraintLayout container,
            SwitchCompat switchView,
            TextView labelView) {
        this.rootView = rootView;
        this.container = container;
        this.switchView = switchView;
        this.labelView = labelView;
    }

    @NonNull
    public static SwitchRowBinding bind(@NonNull View rootView) {
        int id;
        rootView: {
            // The root view doubles as the container.
            androidx.constraintlayout.widget.ConstraintLayout container = (androidx.constraintlayout.widget.ConstraintLayout) rootView;
            // With the cast already done, a root of the wrong class fails before any child lookup,
            // while a missing switch is reported before the label is searched.
            id = R.id.switchView;
            SwitchCompat switchView = ViewBindings.findChildViewById(rootView, id);
            if (switchView != null) {
                id = R.id.labelView;
                TextView labelView = ViewBindings.findChildViewById(rootView, id);
                if (labelView != null) {
                    // container fills both the rootView and container parameters, so the two
                    // fields are one object.
                    return new SwitchRowBinding(container, container, switchView, labelView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
