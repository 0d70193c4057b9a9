/*
 * Binds the base screen layout, a FrameLayout root, and exposes 37 of its descendants: six layouts
 * including the app bar, coordinator and refresh layout, two panels, three rows, a list, a
 * floating action button, five icons, two dots, eleven text views and six dividers. inflate
 * creates the views from R.layout.ui_base_screen and passes the root to bind. bind finds each view
 * by ID in a fixed order, stops at the first missing one and throws naming it. Only after all 37
 * are found is the root cast and the instance built, so a returned binding has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.evtevan.v2.R;
import com.evtevan.v2.core.ui.views.DotView;
import com.evtevan.v2.core.ui.views.LinearLayout;
import com.evtevan.v2.core.ui.views.SwipeRefreshLayout;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.image.IconView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBindings;

public final class ScreenBinding {
    private final FrameLayout rootView;

    public final AppBarLayout appBar;

    public final ConstraintLayout bottomLayout;

    /**
     * Declared with the platform LinearLayout, unlike actionRow, footerRow and infoRow, which use
     * the app's own LinearLayout class imported above.
     */
    public final android.widget.LinearLayout endPanel;

    public final LinearLayout footerRow;

    public final SwipeRefreshLayout refreshLayout;

    public final ConstraintLayout topLayout;

    public final View dividerBottom;

    public final View dividerCenter;

    public final View dividerEnd;

    public final View dividerStart;

    public final View dividerTop;

    public final View divider;

    public final IconView iconQuinary;

    public final IconView iconQuaternary;

    public final IconView iconSecondary;

    public final IconView iconTertiary;

    /**
     * Unlike the map screen binding, where the root doubles as the coordinator, here the
     * coordinator is a child found under R.id.coordinatorLayout.
     */
    public final CoordinatorLayout coordinatorLayout;

    public final DotView dotBadge;

    public final DotView dotIndicator;

    public final TextView badgeText;

    public final TextView captionText;

    public final ConstraintLayout contentLayout;

    public final TextView counterText;

    public final TextView noteText;

    public final TextView valueText;

    public final TextView statusText;

    public final TextView hintText;

    public final TextView subtitleText;

    public final TextView titleText;

    /**
     * This is the Material FloatingActionButton, a different class from the one the map screen
     * binding uses, so the two bindings' fab fields do not share a type.
     */
    public final FloatingActionButton fab;

    public final RecyclerView recyclerList;

    public final android.widget.LinearLayout startPanel;

    public final LinearLayout infoRow;

    public final TextView priceText;

    public final LinearLayout actionRow;

    public final TextView dateText;

    /**
     * iconPrimary is declared last among the fields, yet it is the first icon looked up and the
     * first icon parameter; the field order carries no meaning.
     */
    public final IconView iconPrimary;

    /**
     * Parameters follow the lookup order in bind rather than the field order above. With eleven
     * TextView, six View and five IconView parameters sharing types, a swapped argument compiles
     * silently and wires the wrong view, so the call in bind must keep this exact sequence.
     */
    private ScreenBinding(FrameLayout rootView, AppBarLayout appBar, ConstraintLayout bottomLayout,
            CoordinatorLayout coordinatorLayout, ConstraintLayout contentLayout,
            ConstraintLayout topLayout, DotView dotBadge, DotView dotIndicator,
            FloatingActionButton fab, IconView iconPrimary, IconView iconSecondary,
            IconView iconTertiary, IconView iconQuaternary, IconView iconQuinary,
            LinearLayout actionRow, android.widget.LinearLayout startPanel,
            android.widget.LinearLayout endPanel, LinearLayout footerRow, LinearLayout infoRow,
            RecyclerView recyclerList, View dividerTop, SwipeRefreshLayout refreshLayout,
            TextView badgeText, TextView captionText, TextView counterText, TextView dateText,
            TextView hintText, TextView noteText, TextView priceText, TextView statusText,
            TextView subtitleText, TextView titleText, TextView valueText, View dividerBottom,
            View dividerCenter, View divider, View dividerEnd, View dividerStart) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.bottomLayout = bottomLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.contentLayout = contentLayout;
        this.topLayout = topLayout;
        this.dotBadge = dotBadge;
        this.dotIndicator = dotIndicator;
        this.fab = fab;
        this.iconPrimary = iconPrimary;
        this.iconSecondary = iconSecondary;
        this.iconTertiary = iconTertiary;
        this.iconQuaternary = iconQuaternary;
        this.iconQuinary = iconQuinary;
        this.actionRow = actionRow;
        this.startPanel = startPanel;
        this.endPanel = endPanel;
        this.footerRow = footerRow;
        this.infoRow = infoRow;
        this.recyclerList = recyclerList;
        this.dividerTop = dividerTop;
        this.refreshLayout = refreshLayout;
        this.badgeText = badgeText;
        this.captionText = captionText;
        this.counterText = counterText;
        this.dateText = dateText;
        this.hintText = hintText;
        this.noteText = noteText;
        this.priceText = priceText;
        this.statusText = statusText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.valueText = valueText;
        this.dividerBottom = dividerBottom;
        this.dividerCenter = dividerCenter;
        this.divider = divider;
        this.dividerEnd = dividerEnd;
        this.dividerStart = dividerStart;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with attach false and adds the root afterwards, so the returned binding wraps the
     * layout's own root rather than the parent. attachToParent true needs a non-null parent, and
     * there is no single-argument overload, so callers without a parent pass null and false.
     */
    @NonNull
    public static ScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ui_base_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind does all the lookups, so inflate shares its failure: a layout missing any required
        // view throws after the root may already have been added to parent.
        return bind(root);
    }

    @NonNull
    public static ScreenBinding bind(@NonNull View rootView) {
        // id records the ID of the lookup in progress, so after a failed lookup breaks out of the
        // block, the code below still knows which resource to name.
        int id;
        missingId: {
            // Lookups run in this order, and only the first failure is reported. For example, if
            // both dotBadge and fab are absent, the break happens with id equal to R.id.dotBadge
            // and fab is never searched.
            id = R.id.appBar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.bottomLayout;
            ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.coordinatorLayout;
            CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
            if (coordinatorLayout == null) {
                break missingId;
            }

            id = R.id.contentLayout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.topLayout;
            ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }

            id = R.id.dotBadge;
            DotView dotBadge = ViewBindings.findChildViewById(rootView, id);
            if (dotBadge == null) {
                break missingId;
            }

            id = R.id.dotIndicator;
            DotView dotIndicator = ViewBindings.findChildViewById(rootView, id);
            if (dotIndicator == null) {
                break missingId;
            }

            id = R.id.fab;
            // Found under R.id.fab, whereas the map screen binding finds its button under
            // R.id.mapFab.
            FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
            if (fab == null) {
                break missingId;
            }

            id = R.id.iconPrimary;
            IconView iconPrimary = ViewBindings.findChildViewById(rootView, id);
            if (iconPrimary == null) {
                break missingId;
            }

            id = R.id.iconSecondary;
            IconView iconSecondary = ViewBindings.findChildViewById(rootView, id);
            if (iconSecondary == null) {
                break missingId;
            }

            id = R.id.iconTertiary;
            IconView iconTertiary = ViewBindings.findChildViewById(rootView, id);
            if (iconTertiary == null) {
                break missingId;
            }

            id = R.id.iconQuaternary;
            IconView iconQuaternary = ViewBindings.findChildViewById(rootView, id);
            if (iconQuaternary == null) {
                break missingId;
            }

            id = R.id.iconQuinary;
            IconView iconQuinary = ViewBindings.findChildViewById(rootView, id);
            if (iconQuinary == null) {
                break missingId;
            }

            id = R.id.actionRow;
            LinearLayout actionRow = ViewBindings.findChildViewById(rootView, id);
            if (actionRow == null) {
                break missingId;
            }

            id = R.id.startPanel;
            // The declared type adds an implicit cast to the lookup result, so a view of an
            // unrelated class under R.id.startPanel fails here with ClassCastException, not with
            // the missing-ID error.
            android.widget.LinearLayout startPanel = ViewBindings.findChildViewById(rootView, id);
            if (startPanel == null) {
                break missingId;
            }

            id = R.id.endPanel;
            android.widget.LinearLayout endPanel = ViewBindings.findChildViewById(rootView, id);
            if (endPanel == null) {
                break missingId;
            }

            id = R.id.footerRow;
            LinearLayout footerRow = ViewBindings.findChildViewById(rootView, id);
            if (footerRow == null) {
                break missingId;
            }

            id = R.id.infoRow;
            LinearLayout infoRow = ViewBindings.findChildViewById(rootView, id);
            if (infoRow == null) {
                break missingId;
            }

            // R.id.recyclerList is also used by the card binding; each binding searches only under
            // its own root, so sharing the ID does not mix their views.
            id = R.id.recyclerList;
            RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
            if (recyclerList == null) {
                break missingId;
            }

            // The divider IDs use underscores (divider_top, divider_bottom and so on) while the
            // fields use camel case, so a search of the layout by field name will not find them.
            id = R.id.divider_top;
            View dividerTop = ViewBindings.findChildViewById(rootView, id);
            if (dividerTop == null) {
                break missingId;
            }

            // This is the app's SwipeRefreshLayout from its views package, not the androidx
            // widget, so the layout must declare that class.
            id = R.id.refreshLayout;
            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.badgeText;
            TextView badgeText = ViewBindings.findChildViewById(rootView, id);
            if (badgeText == null) {
                break missingId;
            }

            id = R.id.captionText;
            TextView captionText = ViewBindings.findChildViewById(rootView, id);
            if (captionText == null) {
                break missingId;
            }

            id = R.id.counterText;
            TextView counterText = ViewBindings.findChildViewById(rootView, id);
            if (counterText == null) {
                break missingId;
            }

            id = R.id.dateText;
            TextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }

            id = R.id.hintText;
            TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            id = R.id.noteText;
            TextView noteText = ViewBindings.findChildViewById(rootView, id);
            if (noteText == null) {
                break missingId;
            }

            id = R.id.priceText;
            TextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }

            id = R.id.statusText;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = R.id.subtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.valueText;
            TextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            id = R.id.divider_bottom;
            View dividerBottom = ViewBindings.findChildViewById(rootView, id);
            if (dividerBottom == null) {
                break missingId;
            }

            id = R.id.divider_center;
            View dividerCenter = ViewBindings.findChildViewById(rootView, id);
            if (dividerCenter == null) {
                break missingId;
            }

            // Plain R.id.divider is also the card binding's divider ID; the search is scoped to
            // this root, so the two layouts can both use it.
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.divider_end;
            View dividerEnd = ViewBindings.findChildViewById(rootView, id);
            if (dividerEnd == null) {
                break missingId;
            }

            id = R.id.divider_start;
            View dividerStart = ViewBindings.findChildViewById(rootView, id);
            if (dividerStart == null) {
                break missingId;
            }

            // Reached only once all 37 lookups succeed; the FrameLayout cast comes last, so a
            // wrong root type is reported only when every child exists.
            return new ScreenBinding((FrameLayout) rootView, appBar, bottomLayout,
                    coordinatorLayout, contentLayout, topLayout, dotBadge, dotIndicator, fab,
                    iconPrimary, iconSecondary, iconTertiary, iconQuaternary, iconQuinary,
                    actionRow, startPanel, endPanel, footerRow, infoRow, recyclerList, dividerTop,
                    refreshLayout, badgeText, captionText, counterText, dateText, hintText,
                    noteText, priceText, statusText, subtitleText, titleText, valueText,
                    dividerBottom, dividerCenter, divider, dividerEnd, dividerStart);
        }
        // Example: a layout lacking R.id.priceText passes the first 27 lookups, breaks with id
        // equal to R.id.priceText, and throws a NullPointerException whose message ends in
        // id/priceText.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
