/*
 * Callback with one method, receiving a title and a message string.
 */
package feed.post;

public interface MessageListener {
    void onMessage(String title, String message);
}
