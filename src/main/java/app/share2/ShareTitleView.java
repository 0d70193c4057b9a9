package app.share2;

import app.content.ContentView;

/**
 * Adds only a title setter on top of ContentView.
 */
public interface ShareTitleView extends ContentView {

    void showTitle(String title);

    /** The user asks to mark the event as interesting (or to drop that mark). */
    default void toggleInterest(String eventId, boolean interested) {
    }

}
