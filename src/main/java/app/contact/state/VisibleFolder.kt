/*
 * Pairs a folder tree with the id of its selected folder.
 */
package app.contact.state

import app.contacts.ContactFolder

data class VisibleFolder(
    val folderTree: ContactFolder,
    val selectedFolderId: String,
)
