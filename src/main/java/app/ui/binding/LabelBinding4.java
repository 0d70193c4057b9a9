/*
 * Binds an existing RoundedFrameLayout root whose single required child is the label under
 * R.id.subtitleLabel. bind throws naming that ID if the label is absent.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.evtevan.v2.R;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedFrameLayout;

import androidx.viewbinding.ViewBindings;

public final class LabelBinding4 {
    private final RoundedFrameLayout rootView;

    public final TextView label;

    private LabelBinding4(RoundedFrameLayout rootView, TextView label) {
        this.rootView = rootView;
        this.label = label;
    }

    @NonNull
    public static LabelBinding4 bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        missingId: {
            id = R.id.subtitleLabel;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            // With only one child to find, the root is cast here. A root that is not a
            // RoundedFrameLayout gives ClassCastException, not the missing-view message.
            return new LabelBinding4((RoundedFrameLayout) rootView, label);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
