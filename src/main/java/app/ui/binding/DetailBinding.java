/*
 * Holds typed references to the fourteen named children of a detail layout plus its
 * ConstraintLayout root, all resolved once by bind. bind walks the IDs in a fixed sequence, each
 * step guarded by the previous one's success. It then either hands every view to the private
 * constructor or reports the first missing ID through a NullPointerException. Several views use
 * the imported custom widget classes, so the layout must declare those classes, or subclasses of
 * them, for the typed lookups to succeed.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evtevan.v2.core.ui.views.LinearLayout;
import com.evtevan.v2.core.ui.views.Switch;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.image.IconView;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedConstraintLayout;

import androidx.viewbinding.ViewBindings;

public final class DetailBinding {
    /**
     * Stored from the cast root view; no accessor exposes it, so callers reach the children only
     * through the public fields.
     */
    private final ConstraintLayout root;

    public final IconView icon;
    /**
     * LinearLayout, Switch and TextView in this class are the imported custom types, not the
     * android.widget ones, so a plain android.widget view with one of these IDs would fail the
     * typed lookup with a ClassCastException.
     */
    public final LinearLayout firstSection;
    public final LinearLayout secondSection;
    public final RoundedConstraintLayout cardContainer;
    public final Switch toggle;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView descriptionText;
    public final TextView priceText;
    public final TextView dateText;
    public final TextView addressText;
    public final TextView phoneText;
    public final TextView websiteText;
    public final View bottomDivider;

    /**
     * Only bind calls this, after confirming each of the fourteen views is non-null; the
     * parameters are positional, so the order in bind's call must match this list or fields
     * receive the wrong views.
     */
    private DetailBinding(
            ConstraintLayout root,
            IconView icon,
            LinearLayout firstSection,
            LinearLayout secondSection,
            RoundedConstraintLayout cardContainer,
            Switch toggle,
            TextView titleText,
            TextView subtitleText,
            TextView descriptionText,
            TextView priceText,
            TextView dateText,
            TextView addressText,
            TextView phoneText,
            TextView websiteText,
            View bottomDivider) {
        this.root = root;
        this.icon = icon;
        this.firstSection = firstSection;
        this.secondSection = secondSection;
        this.cardContainer = cardContainer;
        this.toggle = toggle;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.descriptionText = descriptionText;
        this.priceText = priceText;
        this.dateText = dateText;
        this.addressText = addressText;
        this.phoneText = phoneText;
        this.websiteText = websiteText;
        this.bottomDivider = bottomDivider;
    }

    /**
     * The if-chain fixes the lookup order from icon through bottomDivider. The id variable trails
     * each lookup, so when the chain breaks it names exactly the view that was absent, and views
     * after it are never searched. If all fourteen are present, the method returns without
     * touching Resources.
     */
    public static DetailBinding bind(View rootView) {
        int id;
        IconView icon = ViewBindings.findChildViewById(rootView, 2131296872);
        id = 2131296872;

        if (icon != null) {
            LinearLayout firstSection = ViewBindings.findChildViewById(rootView, 2131297041);
            id = 2131297041;

            if (firstSection != null) {
                LinearLayout secondSection = ViewBindings.findChildViewById(rootView, 2131297065);
                id = 2131297065;

                if (secondSection != null) {
                    RoundedConstraintLayout cardContainer = ViewBindings.findChildViewById(rootView, 2131297266);
                    id = 2131297266;

                    if (cardContainer != null) {
                        // This ID is also looked up for ToggleRowBinding's toggle, so both layouts
                        // name their switch with the same resource entry.
                        Switch toggle = ViewBindings.findChildViewById(rootView, 2131297389);
                        id = 2131297389;

                        if (toggle != null) {
                            TextView titleText = ViewBindings.findChildViewById(rootView, 2131297703);
                            id = 2131297703;

                            if (titleText != null) {
                                TextView subtitleText = ViewBindings.findChildViewById(rootView, 2131297704);
                                id = 2131297704;

                                if (subtitleText != null) {
                                    TextView descriptionText = ViewBindings.findChildViewById(rootView, 2131297705);
                                    id = 2131297705;

                                    if (descriptionText != null) {
                                        TextView priceText = ViewBindings.findChildViewById(rootView, 2131297706);
                                        id = 2131297706;

                                        if (priceText != null) {
                                            TextView dateText = ViewBindings.findChildViewById(rootView, 2131297749);
                                            id = 2131297749;

                                            if (dateText != null) {
                                                // This ID is the one that FormBinding,
                                                // RadioOptionBinding and ToggleRowBinding use for
                                                // their last lookup; it is one shared resource
                                                // entry, resolved under each root separately.
                                                TextView addressText = ViewBindings.findChildViewById(rootView, 2131297761);
                                                id = 2131297761;

                                                if (addressText != null) {
                                                    TextView phoneText = ViewBindings.findChildViewById(rootView, 2131297779);
                                                    id = 2131297779;

                                                    if (phoneText != null) {
                                                        TextView websiteText = ViewBindings.findChildViewById(rootView, 2131297789);
                                                        id = 2131297789;

                                                        if (websiteText != null) {
                                                            View bottomDivider = ViewBindings.findChildViewById(rootView, 2131297923);
                                                            id = 2131297923;

                                                            if (bottomDivider != null) {
                                                                // Casting to the androidx ConstraintLayout requires
                                                                // the inflated root to be that class or a subclass,
                                                                // otherwise a ClassCastException follows after all
                                                                // lookups succeeded.
                                                                return new DetailBinding(
                                                                        (ConstraintLayout) rootView,
                                                                        icon,
                                                                        firstSection,
                                                                        secondSection,
                                                                        cardContainer,
                                                                        toggle,
                                                                        titleText,
                                                                        subtitleText,
                                                                        descriptionText,
                                                                        priceText,
                                                                        dateText,
                                                                        addressText,
                                                                        phoneText,
                                                                        websiteText,
                                                                        bottomDivider);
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

        // Runs only after a null lookup; the message carries the resource name of id, and an ID
        // absent from the resources would make getResourceName throw instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
