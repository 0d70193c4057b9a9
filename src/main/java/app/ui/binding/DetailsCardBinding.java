/*
 * Binds a card layout with a ConstraintLayout root to typed references for its 34 required
 * children: an acronym view, two rounded layouts, eight icons, six linear layouts, ten text views
 * and seven plain views. bind looks each child up by resource id in a fixed order, and only when
 * every lookup succeeds does it cast the root and pass all 35 views to the private constructor,
 * which copies them into final fields. If any child is missing, control falls through to a single
 * NullPointerException that names the id that failed. Callers then read the public fields
 * directly.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.evtevan.v2.R;
import com.evtevan.v2.core.ui.views.LinearLayout;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.acronym.AcronymView;
import com.evtevan.v2.core.ui.views.image.IconView;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedConstraintLayout;

import androidx.viewbinding.ViewBindings;

public final class DetailsCardBinding {
    /**
     * Typed as ConstraintLayout because bind casts the given view to that class before
     * constructing, so a root of any other class never produces an instance.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    /**
     * acronym is the first child bind searches for, so when it is absent the exception names
     * acronym and none of the other 33 ids is looked up.
     */
    public final AcronymView acronym;
    /**
     * cardLayout and roundedLayout share the RoundedConstraintLayout type but come from different
     * ids, cardLayout and rounded_layout, so they are separate views; because their constructor
     * parameters share a type, swapping them in a call would still compile.
     */
    public final RoundedConstraintLayout cardLayout;
    /**
     * icon1 to icon8 pair one-to-one with the ids icon1 to icon8 and all use the imported IconView
     * type; a view of another class under one of these ids throws ClassCastException in bind.
     */
    public final IconView icon1;
    public final IconView icon2;
    public final IconView icon3;
    public final IconView icon4;
    public final IconView icon5;
    public final IconView icon6;
    public final IconView icon7;
    public final IconView icon8;
    /**
     * layout1 to layout6 use the imported LinearLayout type, not android.widget.LinearLayout, so a
     * view under these ids that is not of the imported type fails the cast at its assignment in
     * bind.
     */
    public final LinearLayout layout1;
    public final LinearLayout layout2;
    public final LinearLayout layout3;
    public final LinearLayout layout4;
    public final LinearLayout layout5;
    public final LinearLayout layout6;
    public final RoundedConstraintLayout roundedLayout;
    /**
     * text1 to text10 use the imported TextView type, and each field number matches its id, so
     * text1 comes from R.id.text1 and text10 from R.id.text10.
     */
    public final TextView text1;
    public final TextView text2;
    public final TextView text3;
    public final TextView text4;
    public final TextView text5;
    public final TextView text6;
    public final TextView text7;
    public final TextView text8;
    public final TextView text9;
    public final TextView text10;
    /**
     * view1 to view7 are kept as plain View, so any view class under those ids is accepted and no
     * cast can fail for them.
     */
    public final View view1;
    public final View view2;
    public final View view3;
    public final View view4;
    public final View view5;
    public final View view6;
    public final View view7;

    /**
     * Private, so instances come only from bind, which has already made every argument non-null
     * and of its declared type; the constructor itself does no checks.
     */
    private DetailsCardBinding(
            androidx.constraintlayout.widget.ConstraintLayout rootView,
            AcronymView acronym,
            RoundedConstraintLayout cardLayout,
            IconView icon1,
            IconView icon2,
            IconView icon3,
            IconView icon4,
            IconView icon5,
            IconView icon6,
            IconView icon7,
            IconView icon8,
            LinearLayout layout1,
            LinearLayout layout2,
            LinearLayout layout3,
            LinearLayout layout4,
            LinearLayout layout5,
            LinearLayout layout6,
            RoundedConstraintLayout roundedLayout,
            TextView text1,
            TextView text2,
            TextView text3,
            TextView text4,
            TextView text5,
            TextView text6,
            TextView text7,
            TextView text8,
            TextView text9,
            TextView text10,
            View view1,
            View view2,
            View view3,
            View view4,
            View view5,
            View view6,
            View view7) {
        // Each parameter is stored into the field of the same name; no field is derived from
        // another or shares a reference with another.
        this.rootView = rootView;
        this.acronym = acronym;
        this.cardLayout = cardLayout;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.icon3 = icon3;
        this.icon4 = icon4;
        this.icon5 = icon5;
        this.icon6 = icon6;
        this.icon7 = icon7;
        this.icon8 = icon8;
        this.layout1 = layout1;
        this.layout2 = layout2;
        this.layout3 = layout3;
        this.layout4 = layout4;
        this.layout5 = layout5;
        this.layout6 = layout6;
        // roundedLayout sits between layout6 and text1 both in the parameter list and in bind's
        // argument list, matching the order in which bind looks it up.
        this.roundedLayout = roundedLayout;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
        this.text5 = text5;
        this.text6 = text6;
        this.text7 = text7;
        this.text8 = text8;
        this.text9 = text9;
        this.text10 = text10;
        this.view1 = view1;
        this.view2 = view2;
        this.view3 = view3;
        this.view4 = view4;
        this.view5 = view5;
        this.view6 = view6;
        this.view7 = view7;
    }

    /**
     * Returns a binding only when all 34 children are found and never returns null; otherwise it
     * throws. Lookups run top to bottom, each guarded by the null check of the one before, so once
     * an earlier id fails, no later id is searched at all.
     */
    @NonNull
    public static DetailsCardBinding bind(@NonNull View rootView) {
        // id holds the most recently attempted resource id, which is what the final throw reports;
        // the block's first statement assigns it, so it is definitely assigned on every path that
        // reaches the throw.
        int id;
        // The block label shares the parameter's name without conflict, since Java keeps labels in
        // a separate namespace; every failed null check leaves the block by reaching its end,
        // which leads straight to the throw.
        rootView: {
            id = R.id.acronym;
            // findChildViewById is generic, so its result is cast to AcronymView at this
            // assignment; a view with this id but another class throws ClassCastException here
            // rather than yielding null.
            AcronymView acronym = ViewBindings.findChildViewById(rootView, id);
            if (acronym != null) {
                id = R.id.cardLayout;
                // Worked case: if the layout lacks cardLayout, id now equals R.id.cardLayout, the
                // lookup yields null, the if is skipped, and the throw reports the resource name
                // of cardLayout.
                RoundedConstraintLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
                if (cardLayout != null) {
                    id = R.id.icon1;
                    // Icons are checked one at a time from icon1 to icon8; if icon4 and icon6 are
                    // both absent, only icon4 is reported, because icon6 is never searched.
                    IconView icon1 = ViewBindings.findChildViewById(rootView, id);
                    if (icon1 != null) {
                        id = R.id.icon2;
                        IconView icon2 = ViewBindings.findChildViewById(rootView, id);
                        if (icon2 != null) {
                            id = R.id.icon3;
                            IconView icon3 = ViewBindings.findChildViewById(rootView, id);
                            if (icon3 != null) {
                                id = R.id.icon4;
                                IconView icon4 = ViewBindings.findChildViewById(rootView, id);
                                if (icon4 != null) {
                                    id = R.id.icon5;
                                    IconView icon5 = ViewBindings.findChildViewById(rootView, id);
                                    if (icon5 != null) {
                                        id = R.id.icon6;
                                        IconView icon6 = ViewBindings.findChildViewById(rootView, id);
                                        if (icon6 != null) {
                                            id = R.id.icon7;
                                            IconView icon7 = ViewBindings.findChildViewById(rootView, id);
                                            if (icon7 != null) {
                                                id = R.id.icon8;
                                                IconView icon8 = ViewBindings.findChildViewById(rootView, id);
                                                if (icon8 != null) {
                                                    id = R.id.layout1;
                                                    // The linear layouts are searched only after all
                                                    // eight icons have been found; a missing layout1
                                                    // therefore means the acronym, cardLayout and every
                                                    // icon exist.
                                                    LinearLayout layout1 = ViewBindings.findChildViewById(rootView, id);
                                                    if (layout1 != null) {
                                                        id = R.id.layout2;
                                                        LinearLayout layout2 = ViewBindings.findChildViewById(rootView, id);
                                                        if (layout2 != null) {
                                                            id = R.id.layout3;
                                                            LinearLayout layout3 = ViewBindings.findChildViewById(rootView, id);
                                                            if (layout3 != null) {
                                                                id = R.id.layout4;
                                                                LinearLayout layout4 = ViewBindings.findChildViewById(rootView, id);
                                                                if (layout4 != null) {
                                                                    id = R.id.layout5;
                                                                    LinearLayout layout5 = ViewBindings.findChildViewById(rootView, id);
                                                                    if (layout5 != null) {
                                                                        id = R.id.layout6;
                                                                        LinearLayout layout6 = ViewBindings.findChildViewById(rootView, id);
                                                                        if (layout6 != null) {
                                                                            id = R.id.rounded_layout;
                                                                            // rounded_layout is looked up after layout6 rather
                                                                            // than beside cardLayout, so a missing
                                                                            // rounded_layout is reported only when all six
                                                                            // linear layouts were found.
                                                                            RoundedConstraintLayout roundedLayout = ViewBindings.findChildViewById(rootView, id);
                                                                            if (roundedLayout != null) {
                                                                                id = R.id.text1;
                                                                                // The ten text views are checked in numeric order,
                                                                                // from text1 upward, each only after the one before
                                                                                // it was found.
                                                                                TextView text1 = ViewBindings.findChildViewById(rootView, id);
                                                                                if (text1 != null) {
                                                                                    id = R.id.text2;
                                                                                    TextView text2 = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (text2 != null) {
                                                                                        id = R.id.text3;
                                                                                        TextView text3 = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (text3 != null) {
                                                                                            id = R.id.text4;
                                                                                            TextView text4 = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (text4 != null) {
                                                                                                id = R.id.text5;
                                                                                                TextView text5 = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (text5 != null) {
                                                                                                    id = R.id.text6;
                                                                                                    TextView text6 = ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (text6 != null) {
                                                                                                        id = R.id.text7;
                                                                                                        TextView text7 = ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (text7 != null) {
                                                                                                            id = R.id.text8;
                                                                                                            TextView text8 = ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (text8 != null) {
                                                                                                                id = R.id.text9;
                                                                                                                TextView text9 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (text9 != null) {
                                                                                                                    id = R.id.text10;
                                                                                                                    // text10 closes the text group; reaching this lookup
                                                                                                                    // means text1 to text9 and every earlier child were
                                                                                                                    // found.
                                                                                                                    TextView text10 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (text10 != null) {
                                                                                                                        id = R.id.view1;
                                                                                                                        // The plain views come last; view7 is the final
                                                                                                                        // lookup, so a missing view7 is reported only after
                                                                                                                        // all 33 other children were found.
                                                                                                                        View view1 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (view1 != null) {
                                                                                                                            id = R.id.view2;
                                                                                                                            View view2 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                            if (view2 != null) {
                                                                                                                                id = R.id.view3;
                                                                                                                                View view3 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                if (view3 != null) {
                                                                                                                                    id = R.id.view4;
                                                                                                                                    View view4 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                    if (view4 != null) {
                                                                                                                                        id = R.id.view5;
                                                                                                                                        View view5 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                        if (view5 != null) {
                                                                                                                                            id = R.id.view6;
                                                                                                                                            View view6 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                            if (view6 != null) {
                                                                                                                                                id = R.id.view7;
                                                                                                                                                View view7 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                if (view7 != null) {
                                                                                                                                                    // The root is cast only here, after every child has
                                                                                                                                                    // been found, so a root of the wrong class surfaces
                                                                                                                                                    // as ClassCastException only when no child is
                                                                                                                                                    // missing. Argument order must match the constructor
                                                                                                                                                    // exactly, since many neighbouring parameters share
                                                                                                                                                    // a type and a swap would still compile.
                                                                                                                                                    return new DetailsCardBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, acronym, cardLayout, icon1, icon2, icon3, icon4, icon5, icon6, icon7, icon8, layout1, layout2, layout3, layout4, layout5, layout6, roundedLayout, text1, text2, text3, text4, text5, text6, text7, text8, text9, text10, view1, view2, view3, view4, view5, view6, view7);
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
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its full name in the form package:type/entry,
        // so when text5 is the first missing child the message ends in id/text5; no partial
        // binding is ever returned.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
