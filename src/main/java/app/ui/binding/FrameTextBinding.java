/*
 * Binds a single text view inside a FrameLayout root and publishes it, and the root, under several
 * names. bind looks up the text by id and uses the root itself as the container instead of
 * searching for one.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;

import com.evtevan.v2.core.ui.views.TextView;

public final class FrameTextBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final TextView text;
    /**
     * title, messageView, message and emptyStateText all hold the same TextView as text, and
     * emptyLayout holds container, so a change made through any name affects one view.
     */
    public final TextView title;
    public final TextView messageView;
    public final TextView message;
    public final TextView emptyStateText;
    public final FrameLayout emptyLayout;

    private FrameTextBinding(@NonNull FrameLayout rootView, @NonNull TextView text, @NonNull FrameLayout container) {
        this.rootView = rootView;
        this.container = container;
        this.text = text;
        this.title = this.text;
        this.messageView = this.text;
        this.message = this.text;
        this.emptyStateText = this.text;
        this.emptyLayout = this.container;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FrameTextBinding bind(@NonNull View rootView) {

        int id = 2131296613;
        TextView text = ViewBindings.findChildViewById(rootView, id);
        if (text == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Nothing is looked up for the container. It is the root cast to FrameLayout, so rootView,
        // container and emptyLayout are one object, and a root of another type throws
        // ClassCastException here.
        FrameLayout container = (FrameLayout) rootView;

        return new FrameTextBinding(container, text, container);
    }
}
