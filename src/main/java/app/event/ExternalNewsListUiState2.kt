package app.event

import app.jobs.UiState

/**
 * Starts empty and not loading until the first emission.
 */
data class ExternalNewsListUiState(
    val externalNews: List<ExternalNewsItem> = emptyList(),
    val loading: Boolean = false
) : UiState
