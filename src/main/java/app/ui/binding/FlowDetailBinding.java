/*
 * Binds a rounded card layout that holds two dividers, nine text views, a spacer and two Flow
 * helpers. inflate builds the layout from its resource and hands the result to bind. bind looks up
 * each child by ID in a fixed order and builds the binding only when all fourteen are found. The
 * first lookup that returns null stops the chain, and the exception names that view's ID. Callers
 * reach the children through the public fields and the card through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.helper.widget.Flow;

import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedConstraintLayout;

import androidx.viewbinding.ViewBindings;

public final class FlowDetailBinding {
    public final TextView badgeLabel;
    public final TextView counterLabel;
    public final TextView detailLabel;
    public final View dividerBottom;
    public final View dividerTop;
    public final TextView footerLabel;
    public final Flow flowBottom;
    public final Flow flowTop;
    public final TextView hintLabel;
    public final TextView primaryLabel;
    private final RoundedConstraintLayout root;
    public final TextView secondaryLabel;
    public final View spacer;
    public final TextView statusLabel;
    public final TextView valueLabel;

    /**
     * Parameter order differs from field order: the dividers come first, then the text views, and
     * the spacer sits between the two Flows; bind must pass its arguments in exactly this order.
     */
    private FlowDetailBinding(RoundedConstraintLayout roundedConstraintLayout, View view, View view2, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9, Flow flow, View view3, Flow flow2) {
        this.root = roundedConstraintLayout;
        this.dividerTop = view;
        this.dividerBottom = view2;
        this.primaryLabel = textView;
        this.secondaryLabel = textView2;
        this.valueLabel = textView3;
        this.detailLabel = textView4;
        this.footerLabel = textView5;
        this.statusLabel = textView6;
        this.counterLabel = textView7;
        this.hintLabel = textView8;
        this.badgeLabel = textView9;
        this.flowTop = flow;
        this.spacer = view3;
        this.flowBottom = flow2;
    }

    /**
     * Declared here because it is assigned inside the condition below rather than in its own
     * statement.
     */
    public static FlowDetailBinding bind(View view) {
        View dividerBottomView;
        // i is updated before every lookup and never after a failure, so when the chain stops it
        // holds the missing view's ID; if the lookup of textView3 returns null, i was set to that
        // ID just before, and the message reports that view, not an earlier one.
        int i = 2131296584;
        View dividerTopView = ViewBindings.findChildViewById(view, i);
        // The && short-circuits: when the top divider is missing, the assignment to i inside the
        // second call never runs, so the message still names the top divider.
        if (dividerTopView != null && (dividerBottomView = ViewBindings.findChildViewById(view, (i = 2131296585))) != null) {
            i = 2131297795;
            TextView textView = ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                i = 2131297796;
                TextView textView2 = ViewBindings.findChildViewById(view, i);
                if (textView2 != null) {
                    i = 2131297818;
                    TextView textView3 = ViewBindings.findChildViewById(view, i);
                    if (textView3 != null) {
                        i = 2131297819;
                        TextView textView4 = ViewBindings.findChildViewById(view, i);
                        if (textView4 != null) {
                            i = 2131297821;
                            TextView textView5 = ViewBindings.findChildViewById(view, i);
                            if (textView5 != null) {
                                i = 2131297837;
                                TextView textView6 = ViewBindings.findChildViewById(view, i);
                                if (textView6 != null) {
                                    i = 2131297885;
                                    TextView textView7 = ViewBindings.findChildViewById(view, i);
                                    if (textView7 != null) {
                                        i = 2131297886;
                                        TextView textView8 = ViewBindings.findChildViewById(view, i);
                                        if (textView8 != null) {
                                            i = 2131297888;
                                            TextView textView9 = ViewBindings.findChildViewById(view, i);
                                            if (textView9 != null) {
                                                i = 2131297983;
                                                Flow flow = ViewBindings.findChildViewById(view, i);
                                                if (flow != null) {
                                                    i = 2131297987;
                                                    View spacerView = ViewBindings.findChildViewById(view, i);
                                                    if (spacerView != null) {
                                                        i = 2131297999;
                                                        Flow flow2 = ViewBindings.findChildViewById(view, i);
                                                        if (flow2 != null) {
                                                            // The root is cast rather than looked up, so a root
                                                            // that is not a RoundedConstraintLayout fails here
                                                            // with ClassCastException, but only after all
                                                            // children are found.
                                                            return new FlowDetailBinding((RoundedConstraintLayout) view, dividerTopView, dividerBottomView, textView, textView2, textView3, textView4, textView5, textView6, textView7, textView8, textView9, flow, spacerView, flow2);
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
        // Reached from any failed lookup; getResourceName turns the numeric ID held in i into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * The parent is passed to the inflater so the root's layout parameters are resolved against
     * it, while attaching depends on z; when z is true the view is added to viewGroup before
     * binding, so viewGroup must then be non-null.
     */
    public static FlowDetailBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(2131492977, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public RoundedConstraintLayout getRoot() {
        return this.root;
    }
}
