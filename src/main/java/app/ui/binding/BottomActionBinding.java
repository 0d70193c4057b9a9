/*
 * Gives typed references to the views of R.layout.bottom_action so callers avoid repeated lookups.
 * inflate builds the layout and hands its root to bind. bind looks up six required children in a
 * fixed order. It either returns a binding that holds all of them or throws an exception naming
 * the first one it could not find. Every public field is final and set once in the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.evtevan.v2.R;
import com.evtevan.v2.core.ui.views.LinearLayout;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.button.BottomButton;
import com.evtevan.v2.core.ui.views.button.Chip;
import com.evtevan.v2.core.ui.views.image.IconView;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedConstraintLayout;

import androidx.viewbinding.ViewBindings;

public final class BottomActionBinding {
    /**
     * Private and reached only through getRoot, typed as the rounded layout that bind casts the
     * root to.
     */
    private final RoundedConstraintLayout rootView;

    public final BottomButton bottomButton;

    public final IconView icon;
    /** The screens' name for icon. */
    public final IconView ivSave;

    public final Chip chip;

    public final RecyclerView list;

    /**
     * Filled from the child with ID R.id.toolbar, not from an ID named content.
     */
    public final LinearLayout content;

    public final TextView label;

    private BottomActionBinding(RoundedConstraintLayout rootView, BottomButton bottomButton,
            IconView icon, Chip chip, RecyclerView list, LinearLayout content, TextView label) {
        this.rootView = rootView;
        this.bottomButton = bottomButton;
        this.icon = icon;
        // ivSave and icon hold the same view object, so a change made through either one is seen
        // through the other.
        this.ivSave = icon;
        this.chip = chip;
        this.list = list;
        this.content = content;
        this.label = label;
    }

    @NonNull
    public RoundedConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomActionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build layout params from parent without
        // attaching the root. addView below attaches it only on request, so with attachToParent
        // true the parent must be non-null.
        View root = inflater.inflate(R.layout.bottom_action, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomActionBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        // Each failed lookup breaks out of this block past the return and lands on the error path
        // below. For example, if bottomButton and icon are found but chip is not, id still holds
        // R.id.chip there, so the message names chip.
        missingId: {
            id = R.id.bottomButton;
            BottomButton bottomButton = ViewBindings.findChildViewById(rootView, id);
            if (bottomButton == null) {
                break missingId;
            }

            id = R.id.icon;
            IconView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.chip;
            Chip chip = ViewBindings.findChildViewById(rootView, id);
            if (chip == null) {
                break missingId;
            }

            id = R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.toolbar;
            LinearLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.label;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a RoundedConstraintLayout, and
            // it runs only after all six children are found.
            return new BottomActionBinding((RoundedConstraintLayout) rootView, bottomButton, icon, chip,
                    list, content, label);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
