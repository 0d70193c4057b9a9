/*
 * Wraps a card layout's root and ten child views so callers get typed references without repeated
 * lookups. The static bind method resolves every child by ID in a fixed order and stops at the
 * first one that is absent. It then either builds the object through the private constructor or
 * throws with the missing view's resource name. All fields are final, so a binding only mirrors
 * the view tree it was built from.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evtevan.cities.core.ui.views.CitiesImageView;

import androidx.viewbinding.ViewBindings;

public final class CardBinding {
    /**
     * Kept as the ConstraintLayout the card was bound from; unlike FormBinding or RecyclerBinding,
     * this class offers no getRoot accessor for it.
     */
    private final ConstraintLayout root;

    public final CitiesImageView image;
    public final LinearLayout infoContainer;
    public final TextView headline;
    public final TextView subtitle;
    public final TextView priceText;
    public final TextView dateText;
    public final TextView addressText;
    public final TextView ratingText;
    public final TextView badgeText;
    public final View footerDivider;

    /**
     * Private so that instances come only from bind, which passes a view here only after
     * confirming it is non-null.
     */
    private CardBinding(
            ConstraintLayout root,
            CitiesImageView image,
            LinearLayout infoContainer,
            TextView headline,
            TextView subtitle,
            TextView priceText,
            TextView dateText,
            TextView addressText,
            TextView ratingText,
            TextView badgeText,
            View footerDivider) {
        this.root = root;
        this.image = image;
        this.infoContainer = infoContainer;
        this.headline = headline;
        this.subtitle = subtitle;
        this.priceText = priceText;
        this.dateText = dateText;
        this.addressText = addressText;
        this.ratingText = ratingText;
        this.badgeText = badgeText;
        this.footerDivider = footerDivider;
    }

    /**
     * Each lookup runs only when the previous one succeeded, and id is reassigned right after
     * every lookup, so on failure it holds the ID of the first view found missing. For example, if
     * image and infoContainer are found but headline is not, id ends at the headline ID, that name
     * goes into the exception, and the later views are never looked up.
     */
    public static CardBinding bind(View rootView) {
        int id;
        // The result type is inferred from the variable, so a view with this ID but of an
        // unrelated class fails here with a ClassCastException rather than a null.
        CitiesImageView image = ViewBindings.findChildViewById(rootView, 2131296921);
        id = 2131296921;

        if (image != null) {
            LinearLayout infoContainer = ViewBindings.findChildViewById(rootView, 2131297070);
            id = 2131297070;

            if (infoContainer != null) {
                TextView headline = ViewBindings.findChildViewById(rootView, 2131297792);
                id = 2131297792;

                if (headline != null) {
                    TextView subtitle = ViewBindings.findChildViewById(rootView, 2131297794);
                    id = 2131297794;

                    if (subtitle != null) {
                        TextView priceText = ViewBindings.findChildViewById(rootView, 2131297812);
                        id = 2131297812;

                        if (priceText != null) {
                            TextView dateText = ViewBindings.findChildViewById(rootView, 2131297813);
                            id = 2131297813;

                            if (dateText != null) {
                                TextView addressText = ViewBindings.findChildViewById(rootView, 2131297816);
                                id = 2131297816;

                                if (addressText != null) {
                                    TextView ratingText = ViewBindings.findChildViewById(rootView, 2131297817);
                                    id = 2131297817;

                                    if (ratingText != null) {
                                        TextView badgeText = ViewBindings.findChildViewById(rootView, 2131297836);
                                        id = 2131297836;

                                        if (badgeText != null) {
                                            View footerDivider = ViewBindings.findChildViewById(rootView, 2131297984);
                                            id = 2131297984;

                                            if (footerDivider != null) {
                                                // The cast assumes the layout's root is a
                                                // ConstraintLayout; any other root type throws
                                                // ClassCastException even though all ten children
                                                // were found.
                                                return new CardBinding(
                                                        (ConstraintLayout) rootView,
                                                        image,
                                                        infoContainer,
                                                        headline,
                                                        subtitle,
                                                        priceText,
                                                        dateText,
                                                        addressText,
                                                        ratingText,
                                                        badgeText,
                                                        footerDivider);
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

        // Reached only when some lookup returned null; getResourceName turns the numeric ID into
        // its package:type/entry name for the message, and itself throws
        // Resources.NotFoundException if the ID is unknown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
