/*
 * Binds the page_unfollow layout, either from a fresh inflate or from an existing root passed to
 * bind. bind walks the child IDs in a fixed order and stops at the first that returns null. The id
 * variable then carries that ID to the error path, where it is turned into a readable resource
 * name for the thrown exception. On success every child and the cast root go to the private
 * constructor, and the resulting binding never changes.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evtevan.v2.R;
import com.evtevan.v2.core.ui.views.LinearLayout;
import com.evtevan.v2.core.ui.views.TextView;
import com.evtevan.v2.core.ui.views.image.IconView;
import com.evtevan.v2.core.ui.views.image.PhotoView;
import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedConstraintLayout;

import androidx.viewbinding.ViewBindings;

/**
 * Holds the root and twelve required children of R.layout.page_unfollow. Every field is non-null
 * after bind.
 */
public final class DetailScrollBinding2 {
    private final RoundedConstraintLayout rootView;

    /**
     * A ConstraintLayout helper that other views are positioned against; bind still requires it to
     * be present like any other child.
     */
    public final Barrier barrier;

    /**
     * The androidx ConstraintLayout, unlike the project view types used for the text and image
     * fields.
     */
    public final ConstraintLayout container;

    public final IconView icon;

    public final PhotoView photo;

    public final LinearLayout content;

    public final ScrollView scrollView;

    public final TextView title;

    public final TextView subtitle;

    public final TextView detail;

    public final TextView caption;

    public final TextView note;

    /**
     * Looked up by R.id.label, so the field name and the ID differ.
     */
    public final TextView footer;

    private DetailScrollBinding2(RoundedConstraintLayout rootView, Barrier barrier,
            ConstraintLayout container, IconView icon, PhotoView photo, LinearLayout content,
            ScrollView scrollView, TextView title, TextView subtitle, TextView detail,
            TextView caption, TextView note, TextView footer) {
        this.rootView = rootView;
        this.barrier = barrier;
        this.container = container;
        this.icon = icon;
        this.photo = photo;
        this.content = content;
        this.scrollView = scrollView;
        this.title = title;
        this.subtitle = subtitle;
        this.detail = detail;
        this.caption = caption;
        this.note = note;
        this.footer = footer;
    }

    @NonNull
    public RoundedConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DetailScrollBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used here only to build layout params. addView below attaches the root
        // when asked, so with attachToParent true the parent must be non-null, because addView is
        // called on it.
        View root = inflater.inflate(R.layout.page_unfollow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DetailScrollBinding2 bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        // Lookups run from barrier first to label last. The order matters only for which ID is
        // reported when several children are missing, because the first null ends the search. For
        // example, with both caption and note absent, id is R.id.caption at the break.
        missingId: {
            id = R.id.barrier;
            Barrier barrier = ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
                break missingId;
            }

            id = R.id.container;
            ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.detailIcon;
            IconView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.photo;
            PhotoView photo = ViewBindings.findChildViewById(rootView, id);
            if (photo == null) {
                break missingId;
            }

            id = R.id.detailContent;
            LinearLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.scrollView;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.detail;
            TextView detail = ViewBindings.findChildViewById(rootView, id);
            if (detail == null) {
                break missingId;
            }

            id = R.id.caption;
            TextView caption = ViewBindings.findChildViewById(rootView, id);
            if (caption == null) {
                break missingId;
            }

            id = R.id.note;
            TextView note = ViewBindings.findChildViewById(rootView, id);
            if (note == null) {
                break missingId;
            }

            id = R.id.label;
            TextView footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }

            // The views go to the constructor in the order of its parameters. The root cast here
            // can still fail with ClassCastException after every lookup has succeeded.
            return new DetailScrollBinding2((RoundedConstraintLayout) rootView, barrier, container, icon,
                    photo, content, scrollView, title, subtitle, detail, caption, note, footer);
        }
        // getResourceName gives the ID in package:type/entry form. The exception is thrown instead
        // of returning a partly filled binding.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
