package app.cityrelations

import app.jobs.UiState
import vhu.relations.VhuRelation

/**
 * The defaults give a non-loading state with no relations.
 */
data class PageRelationsUiState(
    val loading: Boolean = false,
    val relations: List<VhuRelation> = emptyList()
) : UiState {

    /** [loading] under the name the screen reads. */
    val isLoading: Boolean get() = loading
}
