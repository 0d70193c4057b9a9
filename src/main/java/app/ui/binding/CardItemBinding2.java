/*
 * Binds an already inflated card view; there is no inflate method, so the caller supplies a root
 * whose layout contains the five card children. bind resolves cardIcon, cardTitle, cardSubtitle,
 * cardContent and divider in that order. It returns a binding only when all five are present and
 * otherwise throws an exception naming the first missing ID.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.evtevan.v2.R;
import com.evtevan.v2.core.ui.views.ConstraintLayout;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.image.IconView;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedConstraintLayout;

import androidx.viewbinding.ViewBindings;

public final class CardItemBinding2 {
    private final RoundedConstraintLayout rootView;

    public final IconView icon;

    public final TextView title;

    public final TextView subtitle;

    public final ConstraintLayout content;

    /**
     * Held as a plain View, so any view type under R.id.divider satisfies the lookup.
     */
    public final View divider;

    private CardItemBinding2(RoundedConstraintLayout rootView, IconView icon, TextView title,
            TextView subtitle, ConstraintLayout content, View divider) {
        this.rootView = rootView;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
        this.content = content;
        this.divider = divider;
    }

    @NonNull
    public RoundedConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CardItemBinding2 bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        // The labeled block gives every missing child a single exit. A break skips the constructor
        // call and leaves id set to the failed lookup, which the code after the block reports.
        missingId: {
            id = R.id.cardIcon;
            IconView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.cardTitle;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.cardSubtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.cardContent;
            ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // The root is cast only here, so a wrong root type surfaces as ClassCastException
            // rather than as the missing-view message.
            return new CardItemBinding2((RoundedConstraintLayout) rootView, icon, title, subtitle,
                    content, divider);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
