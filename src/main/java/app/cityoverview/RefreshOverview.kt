/*
 * Fetches the current cities and returns that call's result.
 */
package app.cityoverview

internal suspend fun CitySearchViewModel.refreshOverview() =
    fetchCurrentCitiesAction()
