/*
 * Binds a detail card layout whose root is a RoundedConstraintLayout to typed references for its
 * fifteen child views. The static bind method looks up each child by view ID in a fixed order.
 * Only when all of them are found does it build the holder through the private constructor. The
 * first absent child ends the call with a NullPointerException naming that ID's resource. Callers
 * then read the public final fields directly instead of repeating lookups.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBindings;

import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedConstraintLayout;

/**
 * Instances come only from bind, because the constructor is private, so every view field of a
 * returned binding has already been checked non-null.
 */
public final class DetailCardBinding {
    /**
     * The view handed to bind, stored after it has been cast to RoundedConstraintLayout.
     */
    private final RoundedConstraintLayout rootView;

    /**
     * A ConstraintLayout Group, which sets visibility on the views it references together, so
     * hiding it can affect views held in other fields as well.
     */
    public final Group group;
    public final AppCompatImageView primaryImage;
    public final AppCompatImageView secondaryImage;
    public final ProgressBar progress;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView dateText;
    public final TextView timeText;
    public final TextView priceText;
    public final TextView ratingText;
    public final TextView addressText;
    public final TextView phoneText;
    public final TextView websiteText;
    /**
     * badgeText and statusText use the project's own TextView type rather than the platform one,
     * so their lookup results are checked against that class.
     */
    public final com.evtevan.v2.core.ui.views.TextView badgeText;
    public final com.evtevan.v2.core.ui.views.TextView statusText;

    /**
     * Only stores references and does no checks itself; it relies on bind having verified each
     * argument beforehand.
     */
    private DetailCardBinding(RoundedConstraintLayout rootView, Group group, AppCompatImageView primaryImage, AppCompatImageView secondaryImage,
            ProgressBar progress, TextView titleText, TextView subtitleText, TextView dateText, TextView timeText, TextView priceText,
            TextView ratingText, TextView addressText, TextView phoneText, TextView websiteText,
            com.evtevan.v2.core.ui.views.TextView badgeText, com.evtevan.v2.core.ui.views.TextView statusText) {
        this.rootView = rootView;
        this.group = group;
        this.primaryImage = primaryImage;
        this.secondaryImage = secondaryImage;
        this.progress = progress;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dateText = dateText;
        this.timeText = timeText;
        this.priceText = priceText;
        this.ratingText = ratingText;
        this.addressText = addressText;
        this.phoneText = phoneText;
        this.websiteText = websiteText;
        this.badgeText = badgeText;
        this.statusText = statusText;
    }

    /**
     * rootView must be a RoundedConstraintLayout, or the cast in the return statement throws
     * ClassCastException. That cast runs only after all fifteen lookups succeed, so a missing
     * child is reported before a wrong root type.
     */
    public static DetailCardBinding bind(View rootView) {
        // Holds the ID of the lookup in progress. It is assigned before each search so that, when
        // a search fails, it still names the view that was missing.
        int id;
        // Nothing breaks to this label. A failed check skips the remaining nested ifs, and control
        // falls out of the block to the error path below.
        missingId:
        {
            // Lookups run in field order. For example, if group and both images are found but
            // progress is not, id still holds the progress ID when the block exits, and only that
            // view is reported.
            id = 2131296721;
            // findChildViewById returns null when no child under rootView has the ID. Its generic
            // result is cast to the declared type on assignment, so a view of another class raises
            // ClassCastException here instead of yielding null.
            Group group = ViewBindings.findChildViewById(rootView, id);
            if (group != null) {
                id = 2131296936;
                AppCompatImageView primaryImage = ViewBindings.findChildViewById(rootView, id);
                if (primaryImage != null) {
                    id = 2131296937;
                    AppCompatImageView secondaryImage = ViewBindings.findChildViewById(rootView, id);
                    if (secondaryImage != null) {
                        id = 2131297215;
                        ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
                        if (progress != null) {
                            id = 2131297792;
                            TextView titleText = ViewBindings.findChildViewById(rootView, id);
                            if (titleText != null) {
                                id = 2131297793;
                                TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                                if (subtitleText != null) {
                                    id = 2131297801;
                                    TextView dateText = ViewBindings.findChildViewById(rootView, id);
                                    if (dateText != null) {
                                        id = 2131297802;
                                        TextView timeText = ViewBindings.findChildViewById(rootView, id);
                                        if (timeText != null) {
                                            id = 2131297811;
                                            TextView priceText = ViewBindings.findChildViewById(rootView, id);
                                            if (priceText != null) {
                                                id = 2131297829;
                                                TextView ratingText = ViewBindings.findChildViewById(rootView, id);
                                                if (ratingText != null) {
                                                    id = 2131297856;
                                                    TextView addressText = ViewBindings.findChildViewById(rootView, id);
                                                    if (addressText != null) {
                                                        id = 2131297883;
                                                        TextView phoneText = ViewBindings.findChildViewById(rootView, id);
                                                        if (phoneText != null) {
                                                            id = 2131297884;
                                                            TextView websiteText = ViewBindings.findChildViewById(rootView, id);
                                                            if (websiteText != null) {
                                                                id = 2131297888;
                                                                com.evtevan.v2.core.ui.views.TextView badgeText = ViewBindings.findChildViewById(rootView, id);
                                                                if (badgeText != null) {
                                                                    id = 2131297890;
                                                                    com.evtevan.v2.core.ui.views.TextView statusText = ViewBindings.findChildViewById(rootView, id);
                                                                    if (statusText != null) {
                                                                        // Reached only when all fifteen null checks have
                                                                        // passed.
                                                                        return new DetailCardBinding((RoundedConstraintLayout) rootView, group, primaryImage, secondaryImage,
                                                                                progress, titleText, subtitleText, dateText, timeText, priceText, ratingText,
                                                                                addressText, phoneText, websiteText, badgeText, statusText);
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
        // getResourceName turns the numeric ID into its package:type/entry name for the message,
        // and it throws Resources.NotFoundException if the ID is not a resource.
        String missingId = rootView.getResources().getResourceName(id);
        // The caller gets either a fully populated binding or this exception, never a partial
        // binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
