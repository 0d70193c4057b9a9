/*
 * Closed set of states for the city overview. Connect and disconnect states are keyed by city id,
 * while ConnectedWith carries the full item.
 */
package app.cityoverview

import app.citydetail.VHUCityItem as CityItem

sealed interface OverviewState {

    data object Loading : OverviewState

    data class Searching(val query: String) : OverviewState

    data class Connecting(val cityId: String) : OverviewState

    data class Disconnecting(val cityId: String) : OverviewState

    /**
     * updateConnectedSection is stored in the state along with the item, so whoever reads the
     * state decides whether the connected section changes.
     */
    data class ConnectedWith(val city: CityItem, val updateConnectedSection: Boolean) : OverviewState

    data class DisconnectedFrom(val cityId: String, val updateConnectedSection: Boolean) : OverviewState

    data class ApiError(val cityId: String) : OverviewState

    data object PrimarySet : OverviewState

    data class MoreLoaded(val items: List<CityItem>) : OverviewState
}
