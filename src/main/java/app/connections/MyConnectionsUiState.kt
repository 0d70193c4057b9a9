/*
 * Holds the city and page connection lists as immutable UI state and returns updated copies, each
 * method matching entries by entity id and rewriting their isSelected and isDoingApiCall flags
 * through replaceFirstWhere. A null list stays null through every flag update because each list is
 * reached with a safe call. withConnections is the only method here that turns both lists into
 * non-null lists. Lookups search city entries before page entries.
 */
package app.connections

import app.category3.VhuPageItem
import app.citydetail.VHUCityItem as CityItem
import app.extensions.replaceFirstWhere
import app.feed.Message
import app.jobs.UiState

data class MyConnectionsUiState(
    val cityConnections: List<CityItem>? = null,
    val pageConnections: List<VhuPageItem>? = null,
) : UiState {

    fun deselectById(entityId: String): MyConnectionsUiState {
        // Both flags are cleared together, so an entry leaving the in-flight state ends
        // unselected; city entries are matched on cityData.entityId, page entries on their own
        // entityId.
        return this.copy(
            cityConnections = cityConnections?.replaceFirstWhere(
                newValue = { it.copy(isDoingApiCall = false, isSelected = false) },
                predicate = { it.cityData.entityId == entityId }),
            pageConnections = pageConnections?.replaceFirstWhere(
                newValue = { it.copy(isDoingApiCall = false, isSelected = false) },
                predicate = { it.entityId == entityId }))
    }

    fun selectById(entityId: String): MyConnectionsUiState {
        // Same matching as deselectById, but the entry ends selected with its in-flight flag
        // cleared.
        return this.copy(
            cityConnections = cityConnections?.replaceFirstWhere(
                newValue = { it.copy(isDoingApiCall = false, isSelected = true) },
                predicate = { it.cityData.entityId == entityId }),
            pageConnections = pageConnections?.replaceFirstWhere(
                newValue = { it.copy(isSelected = true, isDoingApiCall = false) },
                predicate = { it.entityId == entityId }))
    }

    fun expandById(entityId: String): MyConnectionsUiState {
        // Only isDoingApiCall is set here; isSelected keeps its value until selectById or
        // deselectById settles it.
        return this.copy(
            cityConnections = cityConnections?.replaceFirstWhere(
                newValue = { it.copy(isDoingApiCall = true) },
                predicate = { it.cityData.entityId == entityId }),
            pageConnections = pageConnections?.replaceFirstWhere(
                newValue = { it.copy(isDoingApiCall = true) },
                predicate = { it.entityId == entityId }))
    }

    fun clearFlagsById(entityId: String): MyConnectionsUiState {
        // Resets isDoingApiCall alone, leaving the selection as it was.
        return this.copy(
            cityConnections = cityConnections?.replaceFirstWhere(
                newValue = { it.copy(isDoingApiCall = false) },
                predicate = { it.cityData.entityId == entityId }),
            pageConnections = pageConnections?.replaceFirstWhere(
                newValue = { it.copy(isDoingApiCall = false) },
                predicate = { it.entityId == entityId }))
    }

    /**
     * The loaded connections replace both lists; entries of other types are left out.
     */
    fun withConnections(cityConnections: List<Any?>, pageConnections: List<Any?>): MyConnectionsUiState {
        // Empty input yields empty lists rather than null.
        return this.copy(
            cityConnections = cityConnections.filterIsInstance<CityItem>(),
            pageConnections = pageConnections.filterIsInstance<VhuPageItem>())
    }

    fun findConnectionById(entityId: String): Message? {
        // The page list is searched only when no city entry matches, so a city id shadows an equal
        // page id; cities are compared on entityId here rather than cityData.entityId.
        return cityConnections?.firstOrNull { it.entityId == entityId }
            ?: pageConnections?.firstOrNull { it.entityId == entityId }
    }
}
