/*
 * Receives click and long-click events for a UserConnection item.
 */
package app.feed;

import app.model.permission.UserConnection;

public interface ItemListener {
    void onItemClick(UserConnection item);
    void onItemLongClick(UserConnection item);
}
