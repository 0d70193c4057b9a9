/*
 * Wraps a FrameLayout root holding a floating progress bar and a progress bar, both found by ID in
 * bind. If either is absent, bind throws a NullPointerException naming its ID; otherwise both are
 * stored in a new holder.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBindings;

import com.evtevan.v2.core.ui.views.ProgressBar;
import com.evtevan.v2.core.ui.views.floating.FloatingProgressBar;

public final class FloatingProgressBinding {
    private final FrameLayout rootView;

    public final FloatingProgressBar floatingProgress;
    public final ProgressBar progress;

    private FloatingProgressBinding(FrameLayout rootView, FloatingProgressBar floatingProgress, ProgressBar progress) {
        this.rootView = rootView;
        this.floatingProgress = floatingProgress;
        this.progress = progress;
    }

    /**
     * The floating bar is looked up first, so its ID is named when both are absent. The root must
     * be a FrameLayout, or the final cast throws ClassCastException.
     */
    public static FloatingProgressBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = 2131297212;
            FloatingProgressBar floatingProgress = ViewBindings.findChildViewById(rootView, id);
            if (floatingProgress != null) {
                id = 2131297213;
                ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
                if (progress != null) {
                    return new FloatingProgressBinding((FrameLayout) rootView, floatingProgress, progress);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
