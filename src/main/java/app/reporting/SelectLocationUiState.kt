/*
 * Holds the optional selected map location; withLocation returns a new state.
 */
package app.reporting

import app.jobs.UiState
import app.ui2.LatLng

data class SelectLocationUiState(
    val location: LatLng? = null
) : UiState {
    fun withLocation(location: LatLng?) : SelectLocationUiState {
        return SelectLocationUiState(location)
    }
}
