/*
 * Callback with one method, receiving the Shareable to navigate to.
 */
package feed.post;

import app.media.Shareable;

public interface NavigationListener {
    void onNavigate(Shareable shareable);
}
