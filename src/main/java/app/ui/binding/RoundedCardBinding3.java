/*
 * Binds a rounded card with two images, five text views and five plain separator views. It can
 * either inflate the card from a fixed layout or wrap a root that already exists. bind resolves
 * the twelve children in a fixed order and returns only when all of them are present. Otherwise it
 * throws with the resource name of the first id that came back empty.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedConstraintLayout;

import androidx.viewbinding.ViewBindings;

public final class RoundedCardBinding3 {
    private final RoundedConstraintLayout root;

    public final AppCompatImageView imageLeft;

    public final AppCompatImageView imageRight;

    /**
     * The separators and the two footer views are typed as plain View, so a child of any view
     * class under those ids is accepted.
     */
    public final View separatorBottom;

    public final View separatorMiddle;

    public final View separatorTop;

    public final TextView badgeView;

    public final TextView captionView;

    public final View footerDivider;

    public final View footerSpace;

    public final TextView subtitleView;

    public final TextView titleView;

    public final TextView valueView;

    private RoundedCardBinding3(@NonNull RoundedConstraintLayout rootView,
            @NonNull AppCompatImageView imageLeft, @NonNull AppCompatImageView imageRight,
            @NonNull TextView badgeView, @NonNull TextView captionView,
            @NonNull TextView subtitleView, @NonNull TextView titleView,
            @NonNull TextView valueView, @NonNull View separatorBottom,
            @NonNull View separatorMiddle, @NonNull View separatorTop,
            @NonNull View footerDivider, @NonNull View footerSpace) {
        this.root = rootView;
        this.imageLeft = imageLeft;
        this.imageRight = imageRight;
        this.separatorBottom = separatorBottom;
        this.separatorMiddle = separatorMiddle;
        this.separatorTop = separatorTop;
        this.badgeView = badgeView;
        this.captionView = captionView;
        this.footerDivider = footerDivider;
        this.footerSpace = footerSpace;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
        this.valueView = valueView;
    }

    /**
     * Returns the root that bind cast, which is the same instance passed to bind or created by
     * inflate.
     */
    @NonNull
    public RoundedConstraintLayout getRoot() {
        return root;
    }

    /**
     * Passing parent with attachToParent false returns a detached card whose layout params are
     * derived from that parent. Passing true needs a non-null parent because addView is invoked on
     * it.
     */
    @NonNull
    public static RoundedCardBinding3 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // inflate's own attachToRoot stays false so that it returns the card's root, which bind
        // expects. Attaching is done separately below.
        View root = inflater.inflate(2131492983, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The lookups run images first, then text views, then separators. A card missing both
     * imageRight and footerSpace reports imageRight because it is checked earlier.
     */
    @NonNull
    public static RoundedCardBinding3 bind(@NonNull View rootView) {
        // Breaks out with the id of the first required child that is missing.
        int id;
        missingId: {
            id = 2131296859;
            // AppCompatImageView is the androidx class, so each image child must be of that type
            // or a subclass, or the typed assignment throws a ClassCastException.
            AppCompatImageView imageLeft = ViewBindings.findChildViewById(rootView, id);
            if (imageLeft == null) {
                break missingId;
            }

            id = 2131296873;
            AppCompatImageView imageRight = ViewBindings.findChildViewById(rootView, id);
            if (imageRight == null) {
                break missingId;
            }

            id = 2131297501;
            TextView badgeView = ViewBindings.findChildViewById(rootView, id);
            if (badgeView == null) {
                break missingId;
            }

            id = 2131297592;
            TextView captionView = ViewBindings.findChildViewById(rootView, id);
            if (captionView == null) {
                break missingId;
            }

            id = 2131297651;
            TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            id = 2131297709;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = 2131297761;
            TextView valueView = ViewBindings.findChildViewById(rootView, id);
            if (valueView == null) {
                break missingId;
            }

            id = 2131297917;
            View separatorBottom = ViewBindings.findChildViewById(rootView, id);
            if (separatorBottom == null) {
                break missingId;
            }

            id = 2131297918;
            View separatorMiddle = ViewBindings.findChildViewById(rootView, id);
            if (separatorMiddle == null) {
                break missingId;
            }

            id = 2131297945;
            View separatorTop = ViewBindings.findChildViewById(rootView, id);
            if (separatorTop == null) {
                break missingId;
            }

            id = 2131297950;
            View footerDivider = ViewBindings.findChildViewById(rootView, id);
            if (footerDivider == null) {
                break missingId;
            }

            id = 2131297952;
            View footerSpace = ViewBindings.findChildViewById(rootView, id);
            if (footerSpace == null) {
                break missingId;
            }

            // The parameter order differs from the field order: the text views come before the
            // separators here, while the field list puts the separators first. The constructor
            // assigns each value by name.
            return new RoundedCardBinding3((RoundedConstraintLayout) rootView, imageLeft, imageRight,
                    badgeView, captionView, subtitleView, titleView, valueView, separatorBottom,
                    separatorMiddle, separatorTop, footerDivider, footerSpace);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
