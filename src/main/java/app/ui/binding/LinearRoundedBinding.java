/*
 * Binds a LinearLayout root with three layout children: a ConstraintLayout under constraint_child,
 * a LinearLayout under linear_child and a RoundedConstraintLayout under rounded_container. bind
 * looks them up in that order, stops at the first one missing and reports its resource name.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.evtevan.v2.R;
import com.evtevan.v2.core.ui.views.ConstraintLayout;
import com.evtevan.v2.core.ui.views.LinearLayout;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedConstraintLayout;

import androidx.viewbinding.ViewBindings;

public final class LinearRoundedBinding {
    private final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout constraintChild;

    @NonNull
    public final LinearLayout linearChild;

    /**
     * Filled from the view with id rounded_container.
     */
    @NonNull
    public final RoundedConstraintLayout roundedChild;

    /**
     * Parameter order matches the lookup order in bind.
     */
    private LinearRoundedBinding(
            @NonNull LinearLayout rootView,
            @NonNull ConstraintLayout constraintChild,
            @NonNull LinearLayout linearChild,
            @NonNull RoundedConstraintLayout roundedChild
    ) {
        this.rootView = rootView;
        this.constraintChild = constraintChild;
        this.linearChild = linearChild;
        this.roundedChild = roundedChild;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LinearRoundedBinding bind(@NonNull View view) {
        int id;
        missingId:
        {
            id = R.id.constraint_child;
            ConstraintLayout constraintChild = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (constraintChild != null) {
                id = R.id.linear_child;
                LinearLayout linearChild = (LinearLayout) ViewBindings.findChildViewById(view, id);
                if (linearChild != null) {
                    // The casts target the app's own ConstraintLayout, LinearLayout and
                    // RoundedConstraintLayout classes. A layout that uses framework or androidx
                    // classes under these ids fails with ClassCastException.
                    id = R.id.rounded_container;
                    RoundedConstraintLayout roundedChild = (RoundedConstraintLayout) ViewBindings.findChildViewById(view, id);
                    if (roundedChild != null) {
                        return new LinearRoundedBinding((LinearLayout) view, constraintChild, linearChild, roundedChild);
                    }
                }
            }
        }
        // id still holds the failed lookup's value. For example, a missing linear_child leaves id
        // at R.id.linear_child, and rounded_container is never searched.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
