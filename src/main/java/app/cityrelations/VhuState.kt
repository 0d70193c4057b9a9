/*
 * Loading, first-page and later-page states for relations; only a later page's list may be null.
 */
package app.cityrelations

import vhu.relations.VhuRelation

sealed interface VhuState {
    data object Loading : VhuState

    data class InitialDataLoaded(
        val vhus: List<VhuRelation>
    ) : VhuState

    data class PaginatedDataLoaded(
        val vhus: List<VhuRelation>?
    ) : VhuState
}
