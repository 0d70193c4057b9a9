/*
 * Gives typed access to a container's two content areas, its footer and its rounded card, all
 * looked up by resource ID beneath the root view passed to bind. The lookups run in a fixed
 * sequence and stop at the first missing child. The root is kept as the LinearLayout that getRoot
 * returns.
 */
package app.ui.binding;

import android.view.View;

import com.evtevan.v2.core.ui.views.ConstraintLayout;
import com.evtevan.v2.core.ui.views.LinearLayout;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedLinearLayout;
import androidx.viewbinding.ViewBindings;

public final class ContainerBinding {
    private final LinearLayout root;
    public final ConstraintLayout contentLayout1;
    public final ConstraintLayout contentLayout2;
    public final LinearLayout footer;
    public final RoundedLinearLayout card;

    private ContainerBinding(LinearLayout linearLayout, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, LinearLayout linearLayout2, RoundedLinearLayout roundedLinearLayout) {
        this.root = linearLayout;
        this.contentLayout1 = constraintLayout;
        this.contentLayout2 = constraintLayout2;
        this.footer = linearLayout2;
        this.card = roundedLinearLayout;
    }

    public static ContainerBinding bind(View view) {
        // i is reassigned just before each lookup, so a null result leaves it at that lookup's ID;
        // for example, if the third search fails, i stays 2131297035 and the message below names
        // that resource.
        int i = 2131296495;
        ConstraintLayout constraintLayout = ViewBindings.findChildViewById(view, 2131296495);
        if (constraintLayout != null) {
            i = 2131297009;
            ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(view, 2131297009);
            if (constraintLayout2 != null) {
                i = 2131297035;
                LinearLayout linearLayout = ViewBindings.findChildViewById(view, 2131297035);
                if (linearLayout != null) {
                    i = 2131297036;
                    RoundedLinearLayout roundedLinearLayout = ViewBindings.findChildViewById(view, 2131297036);
                    if (roundedLinearLayout != null) {
                        // The root is cast only after all four children are found; a root of any
                        // other type raises ClassCastException here rather than the
                        // NullPointerException below.
                        return new ContainerBinding((LinearLayout) view, constraintLayout, constraintLayout2, linearLayout, roundedLinearLayout);
                    }
                }
            }
        }
        // getResourceName turns the integer ID into its package:type/name form for the message; an
        // ID with no matching resource makes Resources throw NotFoundException instead.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public LinearLayout getRoot() {
        return this.root;
    }
}
