package app.gallery.albums

import app.jobs.UiState

/**
 * Null lists differ from empty ones: null means not set yet.
 */
data class PhotosUiState(
    val albums: List<Any>? = null,
    val loading: Boolean = false,
    val photos: List<Any>? = null,
) : UiState
