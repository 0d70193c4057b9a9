/*
 * Callback for item deletion, update and opening by UUID, and for position range changes.
 */
package feed.post;

import java.util.UUID;

public interface ItemEventListener {

    void onDeleted(UUID uuid);

    void onUpdated(UUID uuid);

    void onRangeChanged(int positionStart, int itemCount);

    void onOpened(UUID uuid);
}
