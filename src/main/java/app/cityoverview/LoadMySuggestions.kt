/*
 * Dispatches a UserAction carrying an empty list of suggestions.
 */
package app.cityoverview

internal suspend fun CitySearchViewModel.loadMySuggestions() {
    dispatchAction(UserAction(listOf()))
}
