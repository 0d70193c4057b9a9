/*
 * Immutable state of the area search. It holds the paged list of all areas, the query with its
 * results, and the area whose subareas are opened. Each with- method returns a copy with only its
 * fields changed.
 */
package app.garbage3

import app.area.GarbageArea
import app.area.GarbageArea.WithSubareas
import app.jobs.UiState

data class WasteManagementAreaSearchUiState(
    val garbageAreas: List<GarbageArea>? = null,
    val loading: Boolean = false,
    val query: String? = null,
    val searching: Boolean = false,
    val searchResults: List<GarbageArea>? = null,
    val selectedArea: WithSubareas? = null,
) : UiState {
    fun withAreas(areas: List<GarbageArea>): WasteManagementAreaSearchUiState {
        // Pages are appended; while garbageAreas is null the first page starts the list.
        return copy(garbageAreas = garbageAreas?.plus(areas) ?: areas)
    }

    fun withLoading(loading: Boolean): WasteManagementAreaSearchUiState {
        return copy(loading = loading)
    }

    /**
     * Setting a query turns searching on, and it stays on until withSearchResults or withSearching
     * turns it off.
     */
    fun withQuery(query: String): WasteManagementAreaSearchUiState {
        return copy(query = query, searching = true)
    }

    /**
     * Results end loading and searching in one copy.
     */
    fun withSearchResults(results: List<GarbageArea>): WasteManagementAreaSearchUiState {
        return copy(loading = false, searching = false, searchResults = results)
    }

    fun withSearching(searching: Boolean): WasteManagementAreaSearchUiState {
        return copy(searching = searching)
    }

    fun withSelectedArea(area: WithSubareas): WasteManagementAreaSearchUiState {
        return copy(selectedArea = area)
    }
}
