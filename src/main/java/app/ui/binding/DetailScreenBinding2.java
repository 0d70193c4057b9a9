/*
 * Gives typed, non-null references to the views of the detail_screen layout, whose root must be a
 * CoordinatorLayout. Callers either inflate the layout, which hands the new root to bind, or pass
 * an already inflated root to bind directly. bind searches under the root for each required id in
 * a fixed order and stops at the first one missing, throwing with that id's resource name. It
 * calls the private constructor only when all are found. Three fields are second names for the
 * same view objects, and coordinatorLayout is the root itself, so the binding holds nothing beyond
 * these references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.evtevan.cities.R;
import com.evtevan.cities.core.ui.views.CitiesImageView;
import com.evtevan.cities.core.ui.views.NoAutoScrollNestedScrollView;
import com.evtevan.cities.core.ui.views.PageHeaderView;
import com.evtevan.v2.core.ui.views.LinearLayout;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.image.IconView;
import com.evtevan.v2.core.ui.views.image.PhotoView;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedConstraintLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.robinhood.ticker.TickerView;

public final class DetailScreenBinding2 {
    /**
     * Private and exposed only through getRoot, typed as the CoordinatorLayout that bind requires
     * the root to be; it is the same object as coordinatorLayout.
     */
    private final CoordinatorLayout rootView;

    /**
     * Every public field is final and set once in the constructor from views bind has already
     * found, so none can change after binding; pageHeader alone is filled by a second lookup
     * inside the constructor.
     */
    public final AppBarLayout appBar;

    public final CitiesImageView coverImage;

    public final ConstraintLayout contentLayout;

    public final RoundedConstraintLayout cardLayout;

    /**
     * Not a child view: bind fills it by casting the root, so it is the very object getRoot
     * returns.
     */
    public final CoordinatorLayout coordinatorLayout;

    public final ConstraintLayout bottomLayout;

    public final CollapsingToolbarLayout collapsingToolbar;

    /**
     * frameLayout and flImageContainer hold one instance, so a change made through either name
     * shows on the same view.
     */
    public final FrameLayout frameLayout;
    /** The screens' name for frameLayout. */
    public final FrameLayout flImageContainer;

    public final IconView primaryIcon;

    public final IconView secondaryIcon;

    public final IconView tertiaryIcon;

    public final PhotoView photo;

    public final IconView quaternaryIcon;

    public final LottieAnimationView animationView;

    public final NoAutoScrollNestedScrollView scrollContent;

    public final RoundedConstraintLayout overlayLayout;

    /**
     * rvStamps below is the same RecyclerView instance, so setting an adapter through either field
     * affects both.
     */
    public final RecyclerView recyclerList;
    /** The screens' name for recyclerList. */
    public final RecyclerView rvStamps;

    /**
     * Held as plain View, so bind checks only that some view has the divider id, never its class;
     * the same holds for firstDivider, secondDivider and the three spacers.
     */
    public final View divider;

    public final Toolbar toolbar;

    /**
     * The thirteen labels are numbered after their ids, first_label to thirteenth_label.
     * tickerValue is checked between the tenth and the eleventh, which decides which id is
     * reported when several are absent.
     */
    public final TextView firstLabel;

    public final TextView secondLabel;

    public final TextView thirdLabel;

    public final TextView fourthLabel;

    public final TextView fifthLabel;

    public final TextView sixthLabel;

    public final TextView seventhLabel;

    public final TextView eighthLabel;

    public final TextView ninthLabel;

    public final TextView tenthLabel;

    public final TickerView tickerValue;

    public final TextView eleventhLabel;

    public final TextView twelfthLabel;

    public final TextView thirteenthLabel;

    public final View firstDivider;

    public final View secondDivider;

    /**
     * llContent below refers to this same LinearLayout, the imported v2 class rather than the
     * framework one.
     */
    public final LinearLayout contentList;
    /** The screens' name for contentList. */
    public final LinearLayout llContent;

    public final View firstSpacer;

    public final View secondSpacer;

    public final View thirdSpacer;

    /**
     * Unlike every other field, it is not a constructor argument: the constructor looks it up
     * again under the root with R.id.page_header, after bind has checked that the id resolves.
     */
    public final PageHeaderView pageHeader;

    /**
     * Only stores references. The argument list must match the call in bind position by position,
     * because many parameters share a type (thirteen TextViews, six Views, four IconViews), and a
     * swap would still compile and bind the wrong view.
     */
    private DetailScreenBinding2(CoordinatorLayout rootView, AppBarLayout appBar,
            CitiesImageView coverImage, ConstraintLayout contentLayout,
            RoundedConstraintLayout cardLayout, CoordinatorLayout coordinatorLayout,
            ConstraintLayout bottomLayout, CollapsingToolbarLayout collapsingToolbar,
            FrameLayout frameLayout, IconView primaryIcon, IconView secondaryIcon,
            IconView tertiaryIcon, PhotoView photo, IconView quaternaryIcon,
            LottieAnimationView animationView, NoAutoScrollNestedScrollView scrollContent,
            RoundedConstraintLayout overlayLayout, RecyclerView recyclerList, View divider,
            Toolbar toolbar, TextView firstLabel, TextView secondLabel, TextView thirdLabel,
            TextView fourthLabel, TextView fifthLabel, TextView sixthLabel, TextView seventhLabel,
            TextView eighthLabel, TextView ninthLabel, TextView tenthLabel, TickerView tickerValue,
            TextView eleventhLabel, TextView twelfthLabel, TextView thirteenthLabel,
            View firstDivider, View secondDivider, LinearLayout contentList, View firstSpacer,
            View secondSpacer, View thirdSpacer) {
        this.rootView = rootView;
        // Searches the rootView parameter, which is the same object as the field, so this line's
        // place among the assignments has no effect on its result.
        this.pageHeader = ViewBindings.findChildViewById(rootView, R.id.page_header);
        this.appBar = appBar;
        this.coverImage = coverImage;
        this.contentLayout = contentLayout;
        this.cardLayout = cardLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.bottomLayout = bottomLayout;
        this.collapsingToolbar = collapsingToolbar;
        this.frameLayout = frameLayout;
        // Each alias is given the same argument as its twin field; the same pattern repeats for
        // rvStamps and llContent.
        this.flImageContainer = frameLayout;
        this.primaryIcon = primaryIcon;
        this.secondaryIcon = secondaryIcon;
        this.tertiaryIcon = tertiaryIcon;
        this.photo = photo;
        this.quaternaryIcon = quaternaryIcon;
        this.animationView = animationView;
        this.scrollContent = scrollContent;
        this.overlayLayout = overlayLayout;
        this.recyclerList = recyclerList;
        this.rvStamps = recyclerList;
        this.divider = divider;
        this.toolbar = toolbar;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
        this.fifthLabel = fifthLabel;
        this.sixthLabel = sixthLabel;
        this.seventhLabel = seventhLabel;
        this.eighthLabel = eighthLabel;
        this.ninthLabel = ninthLabel;
        this.tenthLabel = tenthLabel;
        this.tickerValue = tickerValue;
        this.eleventhLabel = eleventhLabel;
        this.twelfthLabel = twelfthLabel;
        this.thirteenthLabel = thirteenthLabel;
        this.firstDivider = firstDivider;
        this.secondDivider = secondDivider;
        this.contentList = contentList;
        this.llContent = contentList;
        this.firstSpacer = firstSpacer;
        this.secondSpacer = secondSpacer;
        this.thirdSpacer = thirdSpacer;
    }

    /**
     * Returns the root that was bound, whether it came from inflate or from a caller's own view.
     */
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root gets no layout params from one and is left unattached; the caller
     * must add it somewhere itself.
     */
    public static DetailScreenBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, since the attach step calls
     * parent.addView on it.
     */
    public static DetailScreenBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false so that the inflater returns the layout's own root, which
        // bind needs, rather than parent. parent still lets it build matching layout params, and
        // attaching is done by hand below.
        View root = inflater.inflate(R.layout.detail_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks the required ids in the fixed order below and returns a binding only if all are
     * found. The first id with no view ends the search with a NullPointerException naming it. A
     * view of the wrong class, or a root that is not a CoordinatorLayout, ends it with
     * ClassCastException instead.
     */
    public static DetailScreenBinding2 bind(View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        // Labeled block: every failed lookup breaks to the single throw after it. The return
        // inside therefore runs only when no lookup failed, and id is definitely assigned whenever
        // the throw is reached.
        missingId: {
            // Worked case: app_bar is found but cover_image is not. id was last set to
            // R.id.cover_image, the break skips every later lookup, and the error names
            // cover_image even if later ids are missing too.
            id = R.id.app_bar;
            // findChildViewById infers its return type from this variable. A view with the right
            // id but another class therefore fails with ClassCastException at the assignment, not
            // through the missing-id path.
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, R.id.app_bar);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.cover_image;
            CitiesImageView coverImage = ViewBindings.findChildViewById(rootView, R.id.cover_image);
            if (coverImage == null) {
                break missingId;
            }

            id = R.id.content_layout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, R.id.content_layout);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.card_layout;
            RoundedConstraintLayout cardLayout = ViewBindings.findChildViewById(rootView, R.id.card_layout);
            if (cardLayout == null) {
                break missingId;
            }

            // The root is cast rather than searched for, and id is not updated; a root of another
            // type fails here, after the first four lookups pass.
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

            id = R.id.bottom_layout;
            ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, R.id.bottom_layout);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.collapsing_toolbar;
            CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, R.id.collapsing_toolbar);
            if (collapsingToolbar == null) {
                break missingId;
            }

            id = R.id.frameLayout;
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, R.id.frameLayout);
            if (frameLayout == null) {
                break missingId;
            }

            id = R.id.primary_icon;
            IconView primaryIcon = ViewBindings.findChildViewById(rootView, R.id.primary_icon);
            if (primaryIcon == null) {
                break missingId;
            }

            id = R.id.secondary_icon;
            IconView secondaryIcon = ViewBindings.findChildViewById(rootView, R.id.secondary_icon);
            if (secondaryIcon == null) {
                break missingId;
            }

            id = R.id.tertiary_icon;
            IconView tertiaryIcon = ViewBindings.findChildViewById(rootView, R.id.tertiary_icon);
            if (tertiaryIcon == null) {
                break missingId;
            }

            id = R.id.photo;
            PhotoView photo = ViewBindings.findChildViewById(rootView, R.id.photo);
            if (photo == null) {
                break missingId;
            }

            id = R.id.quaternary_icon;
            IconView quaternaryIcon = ViewBindings.findChildViewById(rootView, R.id.quaternary_icon);
            if (quaternaryIcon == null) {
                break missingId;
            }

            id = R.id.animation_view;
            LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, R.id.animation_view);
            if (animationView == null) {
                break missingId;
            }

            id = R.id.scroll_content;
            NoAutoScrollNestedScrollView scrollContent = ViewBindings.findChildViewById(rootView, R.id.scroll_content);
            if (scrollContent == null) {
                break missingId;
            }

            id = R.id.overlay_layout;
            RoundedConstraintLayout overlayLayout = ViewBindings.findChildViewById(rootView, R.id.overlay_layout);
            if (overlayLayout == null) {
                break missingId;
            }

            id = R.id.recycler_list;
            RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, R.id.recycler_list);
            if (recyclerList == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
            if (divider == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.first_label;
            TextView firstLabel = ViewBindings.findChildViewById(rootView, R.id.first_label);
            if (firstLabel == null) {
                break missingId;
            }

            id = R.id.second_label;
            TextView secondLabel = ViewBindings.findChildViewById(rootView, R.id.second_label);
            if (secondLabel == null) {
                break missingId;
            }

            id = R.id.third_label;
            TextView thirdLabel = ViewBindings.findChildViewById(rootView, R.id.third_label);
            if (thirdLabel == null) {
                break missingId;
            }

            id = R.id.fourth_label;
            TextView fourthLabel = ViewBindings.findChildViewById(rootView, R.id.fourth_label);
            if (fourthLabel == null) {
                break missingId;
            }

            id = R.id.fifth_label;
            TextView fifthLabel = ViewBindings.findChildViewById(rootView, R.id.fifth_label);
            if (fifthLabel == null) {
                break missingId;
            }

            id = R.id.sixth_label;
            TextView sixthLabel = ViewBindings.findChildViewById(rootView, R.id.sixth_label);
            if (sixthLabel == null) {
                break missingId;
            }

            id = R.id.seventh_label;
            TextView seventhLabel = ViewBindings.findChildViewById(rootView, R.id.seventh_label);
            if (seventhLabel == null) {
                break missingId;
            }

            id = R.id.eighth_label;
            TextView eighthLabel = ViewBindings.findChildViewById(rootView, R.id.eighth_label);
            if (eighthLabel == null) {
                break missingId;
            }

            id = R.id.ninth_label;
            TextView ninthLabel = ViewBindings.findChildViewById(rootView, R.id.ninth_label);
            if (ninthLabel == null) {
                break missingId;
            }

            id = R.id.tenth_label;
            TextView tenthLabel = ViewBindings.findChildViewById(rootView, R.id.tenth_label);
            if (tenthLabel == null) {
                break missingId;
            }

            id = R.id.ticker_value;
            TickerView tickerValue = ViewBindings.findChildViewById(rootView, R.id.ticker_value);
            if (tickerValue == null) {
                break missingId;
            }

            id = R.id.eleventh_label;
            TextView eleventhLabel = ViewBindings.findChildViewById(rootView, R.id.eleventh_label);
            if (eleventhLabel == null) {
                break missingId;
            }

            id = R.id.twelfth_label;
            TextView twelfthLabel = ViewBindings.findChildViewById(rootView, R.id.twelfth_label);
            if (twelfthLabel == null) {
                break missingId;
            }

            id = R.id.thirteenth_label;
            TextView thirteenthLabel = ViewBindings.findChildViewById(rootView, R.id.thirteenth_label);
            if (thirteenthLabel == null) {
                break missingId;
            }

            id = R.id.first_divider;
            View firstDivider = ViewBindings.findChildViewById(rootView, R.id.first_divider);
            if (firstDivider == null) {
                break missingId;
            }

            id = R.id.second_divider;
            View secondDivider = ViewBindings.findChildViewById(rootView, R.id.second_divider);
            if (secondDivider == null) {
                break missingId;
            }

            id = R.id.content_list;
            LinearLayout contentList = ViewBindings.findChildViewById(rootView, R.id.content_list);
            if (contentList == null) {
                break missingId;
            }

            id = R.id.first_spacer;
            View firstSpacer = ViewBindings.findChildViewById(rootView, R.id.first_spacer);
            if (firstSpacer == null) {
                break missingId;
            }

            id = R.id.second_spacer;
            View secondSpacer = ViewBindings.findChildViewById(rootView, R.id.second_spacer);
            if (secondSpacer == null) {
                break missingId;
            }

            id = R.id.third_spacer;
            View thirdSpacer = ViewBindings.findChildViewById(rootView, R.id.third_spacer);
            if (thirdSpacer == null) {
                break missingId;
            }

            // Checked last only to prove the view exists; this local is not passed to the
            // constructor, which finds the view again itself.
            id = R.id.page_header;
            PageHeaderView pageHeader = ViewBindings.findChildViewById(rootView, R.id.page_header);
            if (pageHeader == null) {
                break missingId;
            }

            // The cast root is passed both as rootView and, through coordinatorLayout, again as a
            // field value, so the two fields share one object.
            return new DetailScreenBinding2((CoordinatorLayout) rootView, appBar, coverImage,
                    contentLayout, cardLayout, coordinatorLayout, bottomLayout, collapsingToolbar,
                    frameLayout, primaryIcon, secondaryIcon, tertiaryIcon, photo, quaternaryIcon,
                    animationView, scrollContent, overlayLayout, recyclerList, divider, toolbar,
                    firstLabel, secondLabel, thirdLabel, fourthLabel, fifthLabel, sixthLabel,
                    seventhLabel, eighthLabel, ninthLabel, tenthLabel, tickerValue, eleventhLabel,
                    twelfthLabel, thirteenthLabel, firstDivider, secondDivider, contentList,
                    firstSpacer, secondSpacer, thirdSpacer);
        }
        // Reached only by a break. getResourceName turns the int id into its package:type/entry
        // name, so a missing toolbar gives a message ending in id/toolbar.
        throw new NullPointerException("Missing required view with ID: ".concat(
            rootView.getResources().getResourceName(id)));
    }
}
