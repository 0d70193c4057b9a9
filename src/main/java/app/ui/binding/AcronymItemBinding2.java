/*
 * Looks up the five required children of an inflated acronym row (an acronym, a dot and three text
 * views) under a RoundedConstraintLayout root and keeps them as final fields. bind is the only way
 * to build one. It fetches each child by id in a fixed order and stops at the first one it cannot
 * find, then puts that id's resource name into the NullPointerException message.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.evtevan.v2.core.ui.views.DotView;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.acronym.AcronymView;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedConstraintLayout;

import androidx.viewbinding.ViewBindings;

public final class AcronymItemBinding2 {
    private final RoundedConstraintLayout rootView;

    public final AcronymView acronymView;

    public final DotView dotView;

    public final TextView titleView;

    public final TextView subtitleView;

    public final TextView captionView;

    private AcronymItemBinding2(@NonNull RoundedConstraintLayout rootView,
            @NonNull AcronymView acronymView, @NonNull TextView titleView,
            @NonNull TextView subtitleView, @NonNull TextView captionView,
            @NonNull DotView dotView) {
        this.rootView = rootView;
        this.acronymView = acronymView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.captionView = captionView;
        this.dotView = dotView;
    }

    /**
     * The root must be a RoundedConstraintLayout with all five children below it. The cast runs
     * only after every lookup has succeeded, so a missing child is reported before a wrong root
     * type.
     */
    @NonNull
    public static AcronymItemBinding2 bind(@NonNull View rootView) {
        // Breaks out with the id of the first required child that is missing.
        int id;
        missingId: {
            id = 2131296377;
            // findChildViewById searches the root's children and their subtrees, not the root
            // itself. If the view it finds is of another class, the typed assignment throws a
            // ClassCastException.
            AcronymView acronymView = ViewBindings.findChildViewById(rootView, id);
            if (acronymView == null) {
                break missingId;
            }

            id = 2131297749;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = 2131297761;
            TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            id = 2131297773;
            TextView captionView = ViewBindings.findChildViewById(rootView, id);
            if (captionView == null) {
                break missingId;
            }

            id = 2131297958;
            DotView dotView = ViewBindings.findChildViewById(rootView, id);
            if (dotView == null) {
                break missingId;
            }

            return new AcronymItemBinding2((RoundedConstraintLayout) rootView, acronymView,
                    titleView, subtitleView, captionView, dotView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
