package app.fenranix

import app.jobs.UiState

/**
 * The defaults give a non-loading state with no relations.
 */
data class PageRelationsUiState(
    val loading: Boolean = false,
    val relations: List<Any> = emptyList()
) : UiState
