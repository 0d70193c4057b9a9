/*
 * Holds typed references to an event card: a rounded root containing a header view, three icons,
 * an acronym view, and date, time and price rows with their texts, plus title, subtitle and a
 * divider. bind walks fifteen lookups by resource ID, each nested inside the previous null check.
 * It returns only from the innermost branch, where every child is known to be present. If any
 * lookup returns null, control drops to a single exception naming the ID still held in i. The
 * private constructor only stores the views, and getRootView exposes the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.evtevan.v2.core.ui.views.LinearLayout;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.acronym.AcronymView;
import com.evtevan.v2.core.ui.views.image.IconView;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedConstraintLayout;
import com.evtevan.v2.features.events.ui.views.EventHeaderView;

import androidx.viewbinding.ViewBindings;

public final class EventItemBinding2 {
    @NonNull
    public final AcronymView acronymView;
    /**
     * This is the app's LinearLayout class, while dateLayout, timeLayout and priceLayout below are
     * platform LinearLayouts. Each field's type must match the class used in the layout at that
     * ID, or the assignment in bind fails its cast.
     */
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final android.widget.LinearLayout dateLayout;
    @NonNull
    public final TextView dateText;
    /**
     * Held as a plain View, so the layout may use any view class at this ID.
     */
    @NonNull
    public final View divider;
    @NonNull
    public final EventHeaderView headerView;
    @NonNull
    public final IconView leadingIcon;
    @NonNull
    public final android.widget.LinearLayout priceLayout;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final IconView primaryIcon;
    @NonNull
    public final IconView shareIcon;
    @NonNull
    public final android.widget.LinearLayout timeLayout;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    private final RoundedConstraintLayout rootView;

    @NonNull
    public RoundedConstraintLayout getRootView() {
        return this.rootView;
    }

    /**
     * Several parameters share a type: three IconViews, three platform LinearLayouts and five
     * TextViews. Reordering arguments at the call in bind would still compile but wire the wrong
     * views to the fields. Any added view must keep the argument order and the field assignments
     * in step.
     */
    private EventItemBinding2(@NonNull RoundedConstraintLayout roundedConstraintLayout, @NonNull LinearLayout linearLayout, @NonNull EventHeaderView eventHeaderView, @NonNull IconView iconView, @NonNull IconView iconView2, @NonNull IconView iconView3, @NonNull AcronymView acronymView, @NonNull android.widget.LinearLayout linearLayout2, @NonNull android.widget.LinearLayout linearLayout3, @NonNull android.widget.LinearLayout linearLayout4, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5, @NonNull View view) {
        this.rootView = roundedConstraintLayout;
        this.contentLayout = linearLayout;
        this.headerView = eventHeaderView;
        this.leadingIcon = iconView;
        this.primaryIcon = iconView2;
        this.shareIcon = iconView3;
        this.acronymView = acronymView;
        this.dateLayout = linearLayout2;
        this.timeLayout = linearLayout3;
        this.priceLayout = linearLayout4;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.dateText = textView3;
        this.timeText = textView4;
        this.priceText = textView5;
        this.divider = view;
    }

    @NonNull
    public static EventItemBinding2 bind(@NonNull View view) {
        // i is overwritten before every lookup, so after a failed check it names exactly that
        // child. For example, if the first seven children are found but the date layout is not,
        // the message names the date layout's ID. The later lookups are never tried.
        int i = 2131296414;
        // The generic result is cast to the local's type on assignment. A layout that puts a
        // different class at this ID throws ClassCastException here rather than the missing-view
        // exception.
        LinearLayout linearLayout = ViewBindings.findChildViewById(view,  i);
        if (linearLayout != null) {
            i = 2131296609;
            EventHeaderView eventHeaderView = ViewBindings.findChildViewById(view,  i);
            if (eventHeaderView != null) {
                i = 2131296802;
                IconView iconView = ViewBindings.findChildViewById(view,  i);
                if (iconView != null) {
                    i = 2131296840;
                    IconView iconView2 = ViewBindings.findChildViewById(view,  i);
                    if (iconView2 != null) {
                        i = 2131296848;
                        IconView iconView3 = ViewBindings.findChildViewById(view,  i);
                        if (iconView3 != null) {
                            i = 2131296865;
                            AcronymView acronymView = ViewBindings.findChildViewById(view,  i);
                            if (acronymView != null) {
                                i = 2131296988;
                                android.widget.LinearLayout linearLayout2 = ViewBindings.findChildViewById(view,  i);
                                if (linearLayout2 != null) {
                                    i = 2131297018;
                                    android.widget.LinearLayout linearLayout3 = ViewBindings.findChildViewById(view,  i);
                                    if (linearLayout3 != null) {
                                        i = 2131297032;
                                        android.widget.LinearLayout linearLayout4 = ViewBindings.findChildViewById(view,  i);
                                        if (linearLayout4 != null) {
                                            i = 2131297536;
                                            TextView textView = ViewBindings.findChildViewById(view,  i);
                                            if (textView != null) {
                                                i = 2131297579;
                                                TextView textView2 = ViewBindings.findChildViewById(view,  i);
                                                if (textView2 != null) {
                                                    i = 2131297621;
                                                    TextView textView3 = ViewBindings.findChildViewById(view,  i);
                                                    if (textView3 != null) {
                                                        i = 2131297632;
                                                        TextView textView4 = ViewBindings.findChildViewById(view,  i);
                                                        if (textView4 != null) {
                                                            i = 2131297673;
                                                            TextView textView5 = ViewBindings.findChildViewById(view,  i);
                                                            if (textView5 != null) {
                                                                i = 2131297923;
                                                                View view2 = ViewBindings.findChildViewById(view,  i);
                                                                if (view2 != null) {
                                                                    // The root is cast to RoundedConstraintLayout only
                                                                    // after all children are found. A wrong root class
                                                                    // is therefore reported only once nothing is
                                                                    // missing.
                                                                    return new EventItemBinding2((RoundedConstraintLayout) view, linearLayout, eventHeaderView, iconView, iconView2, iconView3, acronymView, linearLayout2, linearLayout3, linearLayout4, textView, textView2, textView3, textView4, textView5, view2);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
