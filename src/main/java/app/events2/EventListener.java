/*
 * Listener told when an event starts and when it finishes.
 */
package app.events2;

import app.contacts.ContactFolder;

public interface EventListener {
    void onEventStarted(ContactFolder.FolderEntry contactFolder);
    void onEventFinished(ContactFolder contactFolder);
}
