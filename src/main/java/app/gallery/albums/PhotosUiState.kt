/*
 * Photos screen state where albums and photos stay null until supplied, plus a loading flag.
 */
package app.gallery.albums

import app.image.Album
import app.image.Photo

import app.jobs.UiState

data class PhotosUiState(
    val albums: List<Album>? = null,
    val isLoading: Boolean = false,
    val photos: List<Photo>? = null,
) : UiState
