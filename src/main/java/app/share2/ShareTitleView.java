package app.share2;

import app.content.ContentView;

/**
 * Adds only a title setter on top of ContentView.
 */
public interface ShareTitleView extends ContentView {

    void showTitle(String title);

}
