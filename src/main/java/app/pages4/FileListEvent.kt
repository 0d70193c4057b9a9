/*
 * Events for a file list: loading on or off, a folder tree to show, or an error. ShowFolderEvent
 * selects the tree's own id unless another id is given.
 */
package app.pages4

import app.files.FileFolder

sealed interface FileListEvent {
    data class LoadingEvent(val loading: Boolean) : FileListEvent

    data class ShowFolderEvent(
        val fileTree: FileFolder,
        val selectedFolderId: String = fileTree.id
    ) : FileListEvent

    data object ShowErrorEvent : FileListEvent
}
