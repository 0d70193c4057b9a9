/*
 * Updates visible folder entries: only entries whose tree contains the given folder id change, and
 * the others pass through as they are.
 */
package app.contact.state

import app.contacts.ContactFolder

fun List<VisibleFolder>.applyContactFolder(contactFolder: ContactFolder): List<VisibleFolder> {
    return map { folder ->
        if (folder.folderTree.findFolder(contactFolder.id) != null) {
            val contactTree = folder.folderTree
            contactTree.reparent(contactFolder)
            // Keeps the same tree that reparent was called on and selects the applied folder's id.
            folder.copy(contactTree, contactFolder.id)
        } else {
            folder
        }
    }
}

fun List<VisibleFolder>.selectFolderById(selectedFolderId: String): List<VisibleFolder> {
    return map { folder ->
        if (folder.folderTree.findFolder(selectedFolderId) != null) {
            folder.copy(selectedFolderId = selectedFolderId)
        } else {
            folder
        }
    }
}
