package app.gallery.albums

import app.image.Album
import app.jobs.UiState
import app.model.permission.CombinedUserPermissions

/**
 * All defaults are null or false, so PhotoAlbumUiState() has nothing loaded and is not loading.
 */
data class PhotoAlbumUiState(
    val album: Album? = null,
    val loading: Boolean = false,
    val photos: List<Any>? = null,
    val userPermissions: CombinedUserPermissions? = null,
) : UiState
