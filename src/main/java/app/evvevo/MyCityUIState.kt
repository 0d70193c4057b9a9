package app.evvevo

import app.citydetail.VHUCityItem as CityItem
import app.jobs.UiState
import app.model.permission.CombinedUserPermissions

/**
 * Every field defaults to null, so a default instance has no selection or permissions.
 */
data class MyCityUIState(
        val connections       : List<CityItem>? = null,
        val selectedCityId    : String? = null,
        val selectedCityName  : String? = null,
        val userPermissions   : CombinedUserPermissions? = null
): UiState
