/*
 * Fetches connections with the default load type and returns the result.
 */
package app.cityoverview

import app.errorfilter.LoadType

internal suspend fun CitySearchViewModel.loadFeedWithDefaults() =
    fetchConnections(
        LoadType.Default
    )
