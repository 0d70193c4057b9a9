package app.content;

/**
 * A screen or item host that shows content; ShareTitleView adds the title callback.
 */
public interface ContentView {
}
