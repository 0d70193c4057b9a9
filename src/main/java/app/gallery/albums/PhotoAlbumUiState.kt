package app.gallery.albums

import app.image.Photo

import app.image.Album
import app.jobs.UiState
import app.model.permission.CombinedUserPermissions

/**
 * All defaults are null or false, so PhotoAlbumUiState() has nothing loaded and is not loading.
 */
data class PhotoAlbumUiState(
    val album: Album? = null,
    val loading: Boolean = false,
    val photos: List<Photo>? = null,
    val userPermissions: CombinedUserPermissions? = null,
) : UiState {

    /** The loading flag under the name the album screen reads. */
    val isLoading: Boolean get() = loading
}
