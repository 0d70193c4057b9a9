/*
 * Binds a detail card made of a rounded root and sixteen required children: an acronym, an icon, a
 * container ConstraintLayout, two constraint groups, three linear columns, a scroll view, five
 * text views and two dividers. inflate builds the layout from a fixed resource and passes the new
 * root to bind, and bind can also wrap a root inflated elsewhere. bind looks up the children in a
 * fixed order and stops at the first one that is absent. Because the constructor is private and
 * only bind calls it, callers get either a fully populated binding or an exception.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.acronym.AcronymView;
import com.evtevan.v2.core.ui.views.image.IconView;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedConstraintLayout;

import androidx.viewbinding.ViewBindings;

public final class DetailBinding2 {
    private final RoundedConstraintLayout rootView;

    public final AcronymView acronymView;

    public final ConstraintLayout containerLayout;

    public final Group groupBottom;

    public final Group groupTop;

    public final IconView iconView;

    public final LinearLayout leftLayout;

    public final LinearLayout middleLayout;

    public final LinearLayout rightLayout;

    public final ScrollView scrollView;

    public final View dividerTop;

    public final View dividerBottom;

    public final TextView captionView;

    public final TextView footerView;

    public final TextView subtitleView;

    public final TextView titleView;

    public final TextView valueView;

    private DetailBinding2(@NonNull RoundedConstraintLayout rootView,
            @NonNull AcronymView acronymView, @NonNull ConstraintLayout containerLayout,
            @NonNull Group groupTop, @NonNull Group groupBottom, @NonNull IconView iconView,
            @NonNull LinearLayout leftLayout, @NonNull LinearLayout middleLayout,
            @NonNull LinearLayout rightLayout, @NonNull ScrollView scrollView,
            @NonNull TextView titleView, @NonNull TextView subtitleView,
            @NonNull TextView valueView, @NonNull TextView captionView,
            @NonNull TextView footerView, @NonNull View dividerTop, @NonNull View dividerBottom) {
        this.rootView = rootView;
        this.acronymView = acronymView;
        this.containerLayout = containerLayout;
        this.groupTop = groupTop;
        this.groupBottom = groupBottom;
        this.iconView = iconView;
        this.leftLayout = leftLayout;
        this.middleLayout = middleLayout;
        this.rightLayout = rightLayout;
        this.scrollView = scrollView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.valueView = valueView;
        this.captionView = captionView;
        this.footerView = footerView;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
    }

    /**
     * Returns the same instance bind received, already cast, so callers can attach it or return it
     * as this card's top-level view.
     */
    @NonNull
    public RoundedConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * If attachToParent is true, parent must be non-null because addView is called on it directly.
     * If it is false, parent may be null and the root comes back detached.
     */
    @NonNull
    public static DetailBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot set to false lets the inflater derive layout params
        // from the parent without adding the view. The explicit addView below then attaches it at
        // most once.
        View root = inflater.inflate(2131492984, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every lookup reuses the single id variable, so when a check breaks out, that variable still
     * holds the id that failed. For example, if groupBottom is absent, the acronym, container and
     * top group are found first, id was last set to the bottom group's id, and that resource name
     * ends up in the message.
     */
    @NonNull
    public static DetailBinding2 bind(@NonNull View rootView) {
        // Breaks out with the id of the first required child that is missing.
        int id;
        missingId: {
            id = 2131296377;
            AcronymView acronymView = ViewBindings.findChildViewById(rootView, id);
            if (acronymView == null) {
                break missingId;
            }

            id = 2131296471;
            ConstraintLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
            if (containerLayout == null) {
                break missingId;
            }

            id = 2131296714;
            Group groupTop = ViewBindings.findChildViewById(rootView, id);
            if (groupTop == null) {
                break missingId;
            }

            id = 2131296717;
            Group groupBottom = ViewBindings.findChildViewById(rootView, id);
            if (groupBottom == null) {
                break missingId;
            }

            id = 2131296887;
            IconView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = 2131296990;
            LinearLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
            if (leftLayout == null) {
                break missingId;
            }

            id = 2131296994;
            LinearLayout middleLayout = ViewBindings.findChildViewById(rootView, id);
            if (middleLayout == null) {
                break missingId;
            }

            id = 2131297034;
            LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
            if (rightLayout == null) {
                break missingId;
            }

            id = 2131297379;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = 2131297515;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = 2131297546;
            TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            id = 2131297548;
            TextView valueView = ViewBindings.findChildViewById(rootView, id);
            if (valueView == null) {
                break missingId;
            }

            id = 2131297643;
            TextView captionView = ViewBindings.findChildViewById(rootView, id);
            if (captionView == null) {
                break missingId;
            }

            id = 2131297687;
            TextView footerView = ViewBindings.findChildViewById(rootView, id);
            if (footerView == null) {
                break missingId;
            }

            id = 2131297934;
            View dividerTop = ViewBindings.findChildViewById(rootView, id);
            if (dividerTop == null) {
                break missingId;
            }

            id = 2131297949;
            View dividerBottom = ViewBindings.findChildViewById(rootView, id);
            if (dividerBottom == null) {
                break missingId;
            }

            // The cast to RoundedConstraintLayout happens only here, after all sixteen lookups
            // pass. A root of another type therefore gets a ClassCastException rather than the
            // missing-view error.
            return new DetailBinding2((RoundedConstraintLayout) rootView, acronymView,
                    containerLayout, groupTop, groupBottom, iconView, leftLayout, middleLayout,
                    rightLayout, scrollView, titleView, subtitleView, valueView, captionView,
                    footerView, dividerTop, dividerBottom);
        }
        // getResourceName turns the numeric id into its package:type/name form so the error names
        // the view. This line is reached only through a break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
