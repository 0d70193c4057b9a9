package onboarding.state

import app.jobs.UiState

/**
 * connectedCities and searchResults default to null, so "not set" differs from empty.
 */
data class ConnectCitiesUiState(
    val loading: Boolean = false,
    val searching: Boolean = false,
    val query: String? = null,
    val allCities: List<City> = emptyList(),
    val connectedCities: Set<City>? = null,
    val searchResults: List<City>? = null,
) : UiState
