/*
 * Immutable state for a folder tree view; every field has a null or false default, and
 * isRefreshing only mirrors refreshing.
 */
package app.pages4

import app.files.FileFolder
import app.jobs.UiState

data class FileListUiState(
    val folderTree: FileFolder? = null,
    val loading: Boolean = false,
    val refreshing: Boolean = false,
    val selectedFolderId: String? = null,
) : UiState {
    val isRefreshing: Boolean get() = refreshing
}
