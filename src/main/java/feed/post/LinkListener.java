/*
 * Callback receiving a Shareable together with a string key.
 */
package feed.post;

import app.media.Shareable;

public interface LinkListener {
    void onLink(Shareable shareable, String key);
}
