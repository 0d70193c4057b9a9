/*
 * Represents the photos screen as one of four states: loading, error, albums plus photos, or paged
 * photo data.
 */
package app.gallery.albums

import app.image.Album
import app.image.Photo

sealed interface PhotosScreenState {
    data object Loading : PhotosScreenState
    data class ShowContent(val albums: List<Album>, val photos: List<Photo>) : PhotosScreenState
    data object ShowError : PhotosScreenState
    data class PagedDataLoaded(val data: List<Photo>) : PhotosScreenState
}
