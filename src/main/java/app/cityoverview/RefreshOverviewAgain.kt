/*
 * Fetches the current cities, exactly as refreshOverview does.
 */
package app.cityoverview

internal suspend fun CitySearchViewModel.refreshOverviewAgain() =
    fetchCurrentCitiesAction()
