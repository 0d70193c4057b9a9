/*
 * Models an album view as loading, an album shown with its photos and optional user permissions,
 * or an error.
 */
package app.feed

import app.image.Album
import app.image.Photo
import app.model.permission.CombinedUserPermissions

sealed interface ContentState {
    data object LoadingContent : ContentState

    data class ShowContent(
        val album: Album,
        val photos: List<Photo>,
        val userPermissions: CombinedUserPermissions?
    ) : ContentState

    data object ShowError : ContentState
}
