/*
 * Holds folder-list screen state: the tree, loading and refreshing flags, and the visible entries.
 */
package app.contact.state

import app.contacts.ContactFolder
import app.jobs.UiState

data class ContactListUiState(
    val folderTree: ContactFolder? = null,
    val loading: Boolean = false,
    val refreshing: Boolean = false,
    val visibleFolders: List<VisibleFolder> = emptyList(),
) : UiState {

    /**
     * Returns a new list and leaves this state unchanged.
     */
    fun selectFolder(selectedFolderId: String): List<VisibleFolder> {
        return visibleFolders.selectFolderById(selectedFolderId)
    }
}
