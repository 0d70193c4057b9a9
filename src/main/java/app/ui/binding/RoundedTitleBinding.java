/*
 * Binds the rounded_title layout, a rounded linear root with a single text label. inflate creates
 * the view without attaching, adds it to parent only on request and passes it to bind. bind
 * requires the child with id title and throws naming that id when it is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtevan.v2.R;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedLinearLayout;

import androidx.viewbinding.ViewBindings;

public final class RoundedTitleBinding {
    @NonNull
    private final RoundedLinearLayout rootView;

    /**
     * Filled from the view with id title; the field name differs from the id.
     */
    @NonNull
    public final TextView label;

    private RoundedTitleBinding(@NonNull RoundedLinearLayout rootView, @NonNull TextView label) {
        this.rootView = rootView;
        this.label = label;
    }

    @NonNull
    public RoundedLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RoundedTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here, so the call returns the inflated root, not parent, which
        // bind then needs.
        View root = inflater.inflate(R.layout.rounded_title, parent, false);
        // parent must be non-null whenever attachToParent is true, because the root is added to it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RoundedTitleBinding bind(@NonNull View rootView) {
        // The single required child is looked up; if missing, the block is left with its id.
        int id;
        missingId: {
            id = R.id.title;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            // The root cast runs only after the label is found, so a missing label is reported
            // before a wrong root type.
            return new RoundedTitleBinding((RoundedLinearLayout) rootView, label);
        }
        // getResourceName yields the full resource name of title, so the message identifies the
        // missing label.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
