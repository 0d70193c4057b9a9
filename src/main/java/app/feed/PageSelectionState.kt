/*
 * Defines the sealed page-selection state type, whose InitialDataLoaded case carries connection
 * statuses, an optional selected city and optional user permissions.
 */
package app.feed

import app.city2.CityConnectionStatusWrapper
import app.model.permission.CombinedUserPermissions
import app.model.permission.Community
import app.model.permission.Entity

sealed interface PageSelectionState {
    data class InitialDataLoaded(
        val connections: List<CityConnectionStatusWrapper>,
        val newSelectedCity: Community.City?,
        val userPermissions: CombinedUserPermissions?,
    ) : PageSelectionState

}
