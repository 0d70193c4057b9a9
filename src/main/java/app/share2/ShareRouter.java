package app.share2;

import app.filters.DatePreset;

public interface ShareRouter {

    void onRetry();

    /**
     * Receives the chosen DatePreset; onRetry takes no arguments.
     */
    default void onItemSelected2(DatePreset filter) {
        onItemSelected(filter);
    }

    /** onItemSelected2 under the name the event pages use; an implementer overrides one of the two. */
    default void onItemSelected(DatePreset filter) {
        onItemSelected2(filter);
    }
}
