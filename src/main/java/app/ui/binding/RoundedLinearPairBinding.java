/*
 * Binds the view_linear_pair layout, a RoundedLinearLayout root with two LinearLayout children
 * under first_layout and second_layout. inflate creates the layout, adds it to parent when asked
 * and then calls bind. bind returns a binding only when both children are found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.evtevan.v2.R;
import com.evtevan.v2.core.ui.views.LinearLayout;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedLinearLayout;

import androidx.viewbinding.ViewBindings;

public final class RoundedLinearPairBinding {
    private final RoundedLinearLayout rootView;

    @NonNull
    public final LinearLayout firstLayout;

    @NonNull
    public final LinearLayout secondLayout;

    private RoundedLinearPairBinding(
            @NonNull RoundedLinearLayout rootView,
            @NonNull LinearLayout firstLayout,
            @NonNull LinearLayout secondLayout
    ) {
        this.rootView = rootView;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
    }

    @NonNull
    public RoundedLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RoundedLinearPairBinding bind(@NonNull View view) {
        int id;
        missingId:
        {
            id = R.id.first_layout;
            // first_layout is checked before second_layout, so a layout missing both reports
            // first_layout.
            LinearLayout firstLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (firstLayout != null) {
                id = R.id.second_layout;
                LinearLayout secondLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                if (secondLayout != null) {
                    // The root must be a RoundedLinearLayout; any other root class fails this
                    // cast.
                    return new RoundedLinearPairBinding((RoundedLinearLayout) view, firstLayout, secondLayout);
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * parent may be null when attachToParent is false; with true, the addView call needs a
     * non-null parent.
     */
    @NonNull
    public static RoundedLinearPairBinding inflate(
            @NonNull LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        View root = inflater.inflate(R.layout.view_linear_pair, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // If a child is missing, bind throws after the root was already added to parent, leaving
        // it attached with no binding returned.
        return bind(root);
    }
}
