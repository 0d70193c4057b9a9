/*
 * Binds a form layout of three TextInputEditText fields, three TextInputLayouts, three custom
 * TextViews and a Barrier under a RoundedConstraintLayout root. inflate creates the layout,
 * optionally attaches it, and hands the new root to bind. bind resolves the ten children in order
 * and throws on the first one missing. getRoot then returns the same root the constructor stored.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.Barrier;

import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedConstraintLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBindings;

public final class FormBinding {
    private final RoundedConstraintLayout root;

    public final Barrier barrier;
    /**
     * These three fields are filled from the constructor's firstInput, secondInput and thirdInput,
     * and tilCurrentPassword from firstLayout; the mapping is positional, so reordering bind's
     * arguments silently swaps which view each field holds.
     */
    public final TextInputEditText etCurrentPassword;
    public final TextInputEditText etNewPassword;
    public final TextInputEditText etRepeatNewPassword;
    public final TextInputLayout tilCurrentPassword;
    public final TextInputLayout secondLayout;
    public final TextInputLayout thirdLayout;
    public final TextView firstLabel;
    public final TextView secondLabel;
    public final TextView thirdLabel;

    private FormBinding(
            RoundedConstraintLayout root,
            Barrier barrier,
            TextInputEditText firstInput,
            TextInputEditText secondInput,
            TextInputEditText thirdInput,
            TextInputLayout firstLayout,
            TextInputLayout secondLayout,
            TextInputLayout thirdLayout,
            TextView firstLabel,
            TextView secondLabel,
            TextView thirdLabel) {
        this.root = root;
        this.barrier = barrier;
        this.etCurrentPassword = firstInput;
        this.etNewPassword = secondInput;
        this.etRepeatNewPassword = thirdInput;
        this.tilCurrentPassword = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
    }

    /**
     * Lookups go barrier, the three inputs, the three layouts, then the three labels; id trails
     * each one, so a failure reports the first absent view by resource name.
     */
    public static FormBinding bind(View rootView) {
        int id;
        Barrier barrier = ViewBindings.findChildViewById(rootView, 2131296379);
        id = 2131296379;

        if (barrier != null) {
            TextInputEditText firstInput = ViewBindings.findChildViewById(rootView, 2131296631);
            id = 2131296631;

            if (firstInput != null) {
                TextInputEditText secondInput = ViewBindings.findChildViewById(rootView, 2131296637);
                id = 2131296637;

                if (secondInput != null) {
                    TextInputEditText thirdInput = ViewBindings.findChildViewById(rootView, 2131296640);
                    id = 2131296640;

                    if (thirdInput != null) {
                        TextInputLayout firstLayout = ViewBindings.findChildViewById(rootView, 2131297436);
                        id = 2131297436;

                        if (firstLayout != null) {
                            TextInputLayout secondLayout = ViewBindings.findChildViewById(rootView, 2131297440);
                            id = 2131297440;

                            if (secondLayout != null) {
                                TextInputLayout thirdLayout = ViewBindings.findChildViewById(rootView, 2131297442);
                                id = 2131297442;

                                if (thirdLayout != null) {
                                    TextView firstLabel = ViewBindings.findChildViewById(rootView, 2131297796);
                                    id = 2131297796;

                                    if (firstLabel != null) {
                                        TextView secondLabel = ViewBindings.findChildViewById(rootView, 2131297855);
                                        id = 2131297855;

                                        if (secondLabel != null) {
                                            TextView thirdLabel = ViewBindings.findChildViewById(rootView, 2131297761);
                                            id = 2131297761;

                                            if (thirdLabel != null) {
                                                return new FormBinding(
                                                        (RoundedConstraintLayout) rootView,
                                                        barrier,
                                                        firstInput,
                                                        secondInput,
                                                        thirdInput,
                                                        firstLayout,
                                                        secondLayout,
                                                        thirdLayout,
                                                        firstLabel,
                                                        secondLabel,
                                                        thirdLabel);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * parent must be non-null whenever attachToParent is true, since addView is called on it
     * directly; with attachToParent false it may be null.
     */
    public static FormBinding inflate(
            LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        int resource = 2131492981;
        // Inflating with attachToRoot false lets parent, when given, supply layout params without
        // adding the view. Attaching is therefore done at most once, by the addView below, and the
        // returned view is the layout's own root rather than parent.
        View root = inflater.inflate(resource, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so when attachToParent is true and a child is missing, the
        // exception is thrown while the new view already sits in parent.
        return bind(root);
    }

    /**
     * Returns the root cast in bind, which is the same view inflate created when the binding came
     * from inflate.
     */
    public RoundedConstraintLayout getRoot() {
        return root;
    }
}
