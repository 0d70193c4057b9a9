/*
 * Binds the scroll_form layout: a rounded constraint root that also serves as the card, holding a
 * scroll view, an androidx constraint container and four text views. inflate creates the tree
 * detached, attaches it if asked and calls bind. bind checks six ids, casts the root between
 * lookups and throws naming the first missing id. The holder then exposes every view through final
 * fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evtevan.v2.R;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedConstraintLayout;

import androidx.viewbinding.ViewBindings;

public final class ScrollFormBinding2 {
    @NonNull
    private final RoundedConstraintLayout rootView;

    /**
     * The same object as the private root, because bind passes the cast root for both arguments.
     */
    @NonNull
    public final RoundedConstraintLayout card;

    /**
     * Uses androidx.constraintlayout's ConstraintLayout, not the app's subclass, so any
     * ConstraintLayout under form_container matches.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView footer;

    @NonNull
    public final TextView body;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView title;

    /**
     * Parameters follow bind's lookup order, with the card fourth. The call site must keep footer,
     * container and card in these positions.
     */
    private ScrollFormBinding2(@NonNull RoundedConstraintLayout rootView,
            @NonNull TextView footer, @NonNull ConstraintLayout container,
            @NonNull RoundedConstraintLayout card, @NonNull ScrollView scrollView,
            @NonNull TextView body, @NonNull TextView subtitle, @NonNull TextView title) {
        this.rootView = rootView;
        this.card = card;
        this.container = container;
        this.footer = footer;
        this.body = body;
        this.subtitle = subtitle;
        this.scrollView = scrollView;
        this.title = title;
    }

    @NonNull
    public RoundedConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScrollFormBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout root itself, which is what bind expects to
        // receive.
        View root = inflater.inflate(R.layout.scroll_form, parent, false);
        // Requires a non-null parent when true, since the root is added to it with no check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScrollFormBinding2 bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one leaves the block with its id.
        int id;
        missingId: {
            // The footer is the first id checked, so its absence is reported even if every other
            // view is also missing.
            id = R.id.footer;
            TextView footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }

            id = R.id.form_container;
            ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            // The cast comes after two lookups; a root of another type throws ClassCastException
            // here, and the ids below it are never checked.
            RoundedConstraintLayout card = (RoundedConstraintLayout) rootView;

            id = R.id.scroll_view;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.body;
            TextView body = ViewBindings.findChildViewById(rootView, id);
            if (body == null) {
                break missingId;
            }

            id = R.id.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            // The final lookup; the view must be the app's TextView class for the assignment to
            // succeed.
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new ScrollFormBinding2(card, footer, container, card, scrollView, body,
                    subtitle, title);
        }
        // id still holds whichever lookup returned null, and getResourceName turns it into the
        // full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
