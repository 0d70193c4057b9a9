/*
 * Binds a platform LinearLayout row holding two text views; bind finds them by id, casts the root
 * last, and throws a NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.evtevan.v2.R;
import com.evtevan.v2.core.ui.views.TextView;

import androidx.viewbinding.ViewBindings;

public final class TwoTextRowBinding {
    private final android.widget.LinearLayout rootView;

    public final TextView firstText;
    public final TextView secondText;

    private TwoTextRowBinding(
            android.widget.LinearLayout rootView,
            TextView firstText,
            TextView secondText) {
        this.rootView = rootView;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TwoTextRowBinding bind(@NonNull View rootView) {
        int id;
        rootView: {
            // firstText is found under R.id.titleView and secondText under R.id.captionView, so
            // field and id names differ; both views must be the imported TextView type or their
            // assignment throws ClassCastException.
            id = R.id.titleView;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText != null) {
                id = R.id.captionView;
                TextView secondText = ViewBindings.findChildViewById(rootView, id);
                if (secondText != null) {
                    // The root cast to android.widget.LinearLayout runs only after both text views
                    // are found.
                    return new TwoTextRowBinding((android.widget.LinearLayout) rootView, firstText, secondText);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
