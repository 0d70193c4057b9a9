/*
 * Dispatches an empty SearchResultsLoaded action to clear the suggestions.
 */
package app.cityoverview

internal suspend fun CitySearchViewModel.loadAllSuggestions() {
    dispatchAction(SearchResultsLoaded(listOf()))
}
