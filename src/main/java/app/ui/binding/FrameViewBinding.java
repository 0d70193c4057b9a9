/*
 * Binds a FrameLayout root that must contain a child with id divider and exposes that child as a
 * plain View. There is no inflate method, so callers supply a view that is already inflated.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.evtevan.v2.R;

import androidx.viewbinding.ViewBindings;

public final class FrameViewBinding {
    private final FrameLayout rootView;

    @NonNull
    public final View divider;

    private FrameViewBinding(@NonNull FrameLayout rootView, @NonNull View divider) {
        this.rootView = rootView;
        this.divider = divider;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FrameViewBinding bind(@NonNull View view) {
        int id;
        missingId:
        {
            id = R.id.divider;
            // A null result means no child carries the divider id, and control falls through to
            // the exception below, which names it.
            View divider = ViewBindings.findChildViewById(view, id);
            if (divider != null) {
                return new FrameViewBinding((FrameLayout) view, divider);
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
