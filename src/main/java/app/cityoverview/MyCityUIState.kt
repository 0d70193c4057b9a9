/*
 * Holds an immutable snapshot of the city overview: connection wrappers, the selected city's id
 * and name, and combined user permissions, all null until set.
 */
package app.cityoverview

import app.city2.CityConnectionStatusWrapper as CityItem
import app.jobs.UiState
import app.model.permission.CombinedUserPermissions

data class MyCityUIState(
        val connections       : List<CityItem>? = null,
        val selectedCity      : String? = null,
        val selectedCityName  : String? = null,
        val userPermissions   : CombinedUserPermissions? = null
): UiState {
        /** The selected city's id, as the screen reads it. */
        val selectedCityId: String? get() = selectedCity
}
