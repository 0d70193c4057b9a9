/*
 * Adds one full-width, semi-transparent white view to a ConstraintLayout and shows or hides it on
 * demand. addOverlay creates and appends the view hidden; setOverlayVisible later finds it through
 * an id shared by every overlay and flips its visibility. If addOverlay was never called on that
 * parent, setOverlayVisible does nothing.
 */
package app.listing;

import android.graphics.Color;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class DimOverlay {

    /**
     * Generated once, when the class loads, and given to every overlay in every parent; show and
     * hide find the overlay only through this id.
     */
    private final static int overlayId;

    static {
        overlayId = View.generateViewId();
    }

    private static View createOverlay(ConstraintLayout parentView) {
        final View overlay = new View(parentView.getContext());
        overlay.setId(overlayId);
        // Width MATCH_PARENT, and a MATCH_CONSTRAINT height tied to the parent's top and bottom,
        // so the overlay covers the whole parent.
        final ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT);
        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        // Starts hidden, so adding it changes nothing on screen until setOverlayVisible(parent,
        // true).
        overlay.setVisibility(View.GONE);
        overlay.setLayoutParams(layoutParams);
        overlay.setBackgroundColor(Color.WHITE);
        overlay.setAlpha(0.7f);
        overlay.setOnClickListener(DimOverlay::onOverlayClick);
        return overlay;
    }

    // swallows clicks on the dimmed area
    private static void onOverlayClick(View v) {
    }

    private static void showOverlay(ConstraintLayout parentView) {
        final View overlay = parentView.findViewById(overlayId);
        // findViewById returns null when no overlay was added to this parent, so the call ends
        // quietly.
        if (overlay == null)
            return;
        overlay.setVisibility(View.VISIBLE);
    }

    private static void hideOverlay(ConstraintLayout parentView) {
        final View overlay = parentView.findViewById(overlayId);
        if (overlay == null)
            return;
        overlay.setVisibility(View.GONE);
    }

    public static void setOverlayVisible(ConstraintLayout parentView, boolean visible) {
        if (visible)
            showOverlay(parentView);
        else
            hideOverlay(parentView);
    }

    public static void addOverlay(ConstraintLayout parentView) {
        final var overlay = createOverlay(parentView);
        // Appended as the last child, so it draws over children added before it unless their
        // elevation differs.
        parentView.addView(overlay);
    }
}
