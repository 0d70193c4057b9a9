/*
 * Wraps a ConstraintLayout row whose one required child is a TextView found by ID; bind looks up
 * that child and, if it is absent, throws a NullPointerException naming the missing resource.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

public final class ConstraintPairBinding {
    public final ConstraintLayout contentLayout;
    public final TextView primaryText;
    /** The text under the name the section rows read. */
    public final TextView textView;
    private final ConstraintLayout root;

    /**
     * bind passes the same root for both layout parameters, so root and contentLayout are one
     * object; the single TextView is stored under two field names, so a change made through either
     * field reaches the same view.
     */
    private ConstraintPairBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, TextView textView) {
        this.root = constraintLayout;
        this.contentLayout = constraintLayout2;
        this.primaryText = textView;
        this.textView = textView;
    }

    public static ConstraintPairBinding bind(View view) {
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        TextView textView = ViewBindings.findChildViewById(view, 2131297888);
        if (textView != null) {
            return new ConstraintPairBinding(constraintLayout, constraintLayout, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131297888)));
    }
}
