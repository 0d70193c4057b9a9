/*
 * Immutable state for connecting cities: loading and search flags, the query, every city, the
 * connected ones as strings, and search results.
 */
package onboarding.state

import app.citydetail.VHUCityItem as CityItem
import app.jobs.UiState

data class ConnectCitiesUiState(
    val loading: Boolean = false,
    val searching: Boolean = false,
    val query: String? = null,
    val allCities: List<CityItem> = emptyList(),
    val connectedCities: Set<String>? = null,
    val searchResults: List<CityItem>? = null,
) : UiState
