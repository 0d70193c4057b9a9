/*
 * Binds an event card whose root is a rounded constraint layout. It exposes a header row, an event
 * header view, three icons, two platform LinearLayout columns, three text views and a divider.
 * bind is the only way to build the holder. It checks eleven ids in a fixed order and throws
 * naming the first one absent, so every public field is non-null once construction succeeds.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.evtevan.v2.R;
import com.evtevan.v2.core.ui.views.LinearLayout;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.image.IconView;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedConstraintLayout;
import com.evtevan.v2.features.events.ui.views.EventHeaderView;

import androidx.viewbinding.ViewBindings;

public final class EventCardBinding2 {
    @NonNull
    private final RoundedConstraintLayout rootView;

    /**
     * This is the app's own LinearLayout class, whereas leftColumn and rightColumn use
     * android.widget.LinearLayout.
     */
    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final EventHeaderView eventHeader;

    /**
     * Typed only as View, so any view class under the divider id satisfies the lookup.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final IconView iconFirst;

    @NonNull
    public final IconView iconSecond;

    @NonNull
    public final IconView iconThird;

    @NonNull
    public final android.widget.LinearLayout leftColumn;

    @NonNull
    public final android.widget.LinearLayout rightColumn;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView dateView;

    @NonNull
    public final TextView venueView;

    /**
     * divider is the last parameter even though its field is declared fourth, so arguments must
     * follow this parameter list, not field order.
     */
    private EventCardBinding2(@NonNull RoundedConstraintLayout rootView,
            @NonNull LinearLayout headerLayout, @NonNull EventHeaderView eventHeader,
            @NonNull IconView iconFirst, @NonNull IconView iconSecond,
            @NonNull IconView iconThird, @NonNull android.widget.LinearLayout leftColumn,
            @NonNull android.widget.LinearLayout rightColumn, @NonNull TextView titleView,
            @NonNull TextView dateView, @NonNull TextView venueView, @NonNull View divider) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.eventHeader = eventHeader;
        this.divider = divider;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.iconThird = iconThird;
        this.leftColumn = leftColumn;
        this.rightColumn = rightColumn;
        this.titleView = titleView;
        this.dateView = dateView;
        this.venueView = venueView;
    }

    @NonNull
    public RoundedConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EventCardBinding2 bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one leaves the block with its id.
        int id;
        missingId: {
            // The first lookup. If header_layout is missing, id still holds it when the block is
            // left and the exception names it, and no later id is looked up.
            id = R.id.header_layout;
            LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.event_header;
            EventHeaderView eventHeader = ViewBindings.findChildViewById(rootView, id);
            if (eventHeader == null) {
                break missingId;
            }

            id = R.id.icon_first;
            IconView iconFirst = ViewBindings.findChildViewById(rootView, id);
            if (iconFirst == null) {
                break missingId;
            }

            id = R.id.icon_second;
            IconView iconSecond = ViewBindings.findChildViewById(rootView, id);
            if (iconSecond == null) {
                break missingId;
            }

            id = R.id.icon_third;
            IconView iconThird = ViewBindings.findChildViewById(rootView, id);
            if (iconThird == null) {
                break missingId;
            }

            id = R.id.left_column;
            // The cast fixes the expected class as the platform LinearLayout; a view of another
            // class under this id throws ClassCastException instead of being reported as missing.
            android.widget.LinearLayout leftColumn =
                    (android.widget.LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (leftColumn == null) {
                break missingId;
            }

            id = R.id.right_column;
            android.widget.LinearLayout rightColumn =
                    (android.widget.LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (rightColumn == null) {
                break missingId;
            }

            id = R.id.event_title;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.date_view;
            TextView dateView = ViewBindings.findChildViewById(rootView, id);
            if (dateView == null) {
                break missingId;
            }

            id = R.id.venue_view;
            TextView venueView = ViewBindings.findChildViewById(rootView, id);
            if (venueView == null) {
                break missingId;
            }

            // The divider is looked up last, so a card missing both venue_view and divider reports
            // venue_view.
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // The root is cast only after all eleven lookups succeed; a root of another type fails
            // here.
            return new EventCardBinding2((RoundedConstraintLayout) rootView, headerLayout,
                    eventHeader, iconFirst, iconSecond, iconThird, leftColumn, rightColumn,
                    titleView, dateView, venueView, divider);
        }
        // getResourceName maps the failing numeric id back to its package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
