package app.gallery.albums

/**
 * Sealed, so a `when` over these states must handle all four.
 */
sealed interface PhotosScreenState {
    data object Loading : PhotosScreenState
    data class ShowContent(val albums: List<Any>, val photos: List<Any>) : PhotosScreenState
    data object ShowError : PhotosScreenState
    data class PagedDataLoaded(val data: List<Any>) : PhotosScreenState
}
