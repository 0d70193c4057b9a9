/*
 * Binds a LinearLayout root with a RoundedConstraintLayout under rounded_child, a ConstraintLayout
 * under constraint_child and a LinearLayout under linear_child. bind searches them in that order
 * and throws, naming the first one missing. It returns a binding only when all three are present.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.evtevan.v2.R;
import com.evtevan.v2.core.ui.views.ConstraintLayout;
import com.evtevan.v2.core.ui.views.LinearLayout;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedConstraintLayout;

import androidx.viewbinding.ViewBindings;

public final class LinearRoundedCardBinding {
    private final LinearLayout rootView;

    /**
     * Looked up first, by id rounded_child, so its absence is reported before either other child
     * is checked.
     */
    @NonNull
    public final RoundedConstraintLayout roundedChild;

    @NonNull
    public final ConstraintLayout constraintChild;

    @NonNull
    public final LinearLayout linearChild;

    /**
     * Parameter order follows the lookup order in bind: rounded, then constraint, then linear.
     */
    private LinearRoundedCardBinding(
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
    public static LinearRoundedCardBinding bind(@NonNull View view) {
        int id;
        missingId:
        {
            id = R.id.rounded_child;
            RoundedConstraintLayout roundedChild = (RoundedConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (roundedChild != null) {
                id = R.id.constraint_child;
                // Cast to the app's own ConstraintLayout, so a layout that declares the androidx
                // ConstraintLayout under this id fails here with ClassCastException.
                ConstraintLayout constraintChild = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                if (constraintChild != null) {
                    id = R.id.linear_child;
                    LinearLayout linearChild = (LinearLayout) ViewBindings.findChildViewById(view, id);
                    if (linearChild != null) {
                        return new LinearRoundedCardBinding((LinearLayout) view, roundedChild, constraintChild, linearChild);
                    }
                }
            }
        }
        // Example: if constraint_child is absent, id holds R.id.constraint_child here and
        // linear_child is never searched.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
