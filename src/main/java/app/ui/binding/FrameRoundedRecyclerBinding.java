/*
 * Inflates or binds a FrameLayout-rooted layout that holds a rounded card and a list, exposing
 * both as fields. inflate always inflates the view detached, adds the root to the parent itself
 * when asked, and then calls bind. bind checks the card and then the list, and fails on the first
 * one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.evtevan.v2.core.ui.views.roundedlayouts.layouts.RoundedLinearLayout;

import androidx.viewbinding.ViewBindings;

public final class FrameRoundedRecyclerBinding {

    private final FrameLayout root;

    public final RoundedLinearLayout card;

    public final RecyclerView recyclerView;

    private FrameRoundedRecyclerBinding(FrameLayout rootView,
            RoundedLinearLayout card, RecyclerView recyclerView) {
        this.root = rootView;
        this.card = card;
        this.recyclerView = recyclerView;
    }

    public FrameLayout getRoot() {
        return root;
    }

    /**
     * With a null parent the inflater has no container to build the root's layout params from, and
     * nothing is attached.
     */
    public static FrameRoundedRecyclerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FrameRoundedRecyclerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The attach argument is fixed at false so that inflate returns the layout root itself,
        // which bind needs. Attaching through the inflater would return the parent instead.
        View root = inflater.inflate(2131493073, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true; the one-argument overload
            // passes false, so it never gets here.
            parent.addView(root);
        }
        return bind(root);
    }

    public static FrameRoundedRecyclerBinding bind(View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = 2131296995;
            RoundedLinearLayout card = ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }

            id = 2131297279;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The root cast comes last, so a missing child is reported before a wrong root type
            // can be.
            return new FrameRoundedRecyclerBinding((FrameLayout) rootView, card, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
