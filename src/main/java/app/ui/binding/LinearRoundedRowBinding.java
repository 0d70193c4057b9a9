/*
 * Binds a LinearLayout root to three children found by the ids rounded_child, constraint_child and
 * linear_child, in that order. The first miss ends the search and produces an exception naming
 * that id. A binding is built only when all three children are found, and the root is cast last.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.evtevan.v2.R;
import com.evtevan.v2.core.ui.views.ConstraintLayout;
import com.evtevan.v2.core.ui.views.LinearLayout;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedConstraintLayout;

import androidx.viewbinding.ViewBindings;

public final class LinearRoundedRowBinding {
    private final LinearLayout rootView;

    /**
     * Checked before the other two children, so its id is the one reported when several are
     * missing.
     */
    @NonNull
    public final RoundedConstraintLayout roundedChild;

    @NonNull
    public final ConstraintLayout constraintChild;

    @NonNull
    public final LinearLayout linearChild;

    /**
     * Only bind calls this constructor, passing arguments in its lookup order.
     */
    private LinearRoundedRowBinding(
            @NonNull LinearLayout rootView,
            @NonNull RoundedConstraintLayout roundedChild,
            @NonNull ConstraintLayout constraintChild,
            @NonNull LinearLayout linearChild
    ) {
        this.rootView = rootView;
        this.roundedChild = roundedChild;
        this.constraintChild = constraintChild;
        this.linearChild = linearChild;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LinearRoundedRowBinding bind(@NonNull View view) {
        int id;
        missingId:
        {
            id = R.id.rounded_child;
            RoundedConstraintLayout roundedChild = (RoundedConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (roundedChild != null) {
                id = R.id.constraint_child;
                // The app's ConstraintLayout class is required here; a different class under
                // constraint_child makes this cast throw ClassCastException.
                ConstraintLayout constraintChild = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                if (constraintChild != null) {
                    id = R.id.linear_child;
                    LinearLayout linearChild = (LinearLayout) ViewBindings.findChildViewById(view, id);
                    if (linearChild != null) {
                        return new LinearRoundedRowBinding((LinearLayout) view, roundedChild, constraintChild, linearChild);
                    }
                }
            }
        }
        // Example: with rounded_child present and constraint_child absent, id is
        // R.id.constraint_child here, and that name ends the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
