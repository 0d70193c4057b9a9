/*
 * Callback with one method, receiving the UUID of a selection.
 */
package feed.post;

import java.util.UUID;

public interface IdListener {
    void onIdSelected(UUID uuid);
}
