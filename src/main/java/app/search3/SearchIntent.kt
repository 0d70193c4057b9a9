/*
 * Models each search-screen action as one case of a sealed interface, so a `when` over
 * SearchIntent can cover every case; actions with no data are objects, and the rest carry their
 * query, category or ids.
 */
package app.search3

import app.feed3.SearchObjectType
import search2.SearchCategory

sealed interface SearchIntent {
    data class AutoComplete(val query: String) : SearchIntent
    data class CategorySelected(val searchCategory: SearchCategory.CategoryType) : SearchIntent
    data object ClearRecentSearches: SearchIntent
    data class LoadOverview(val query: String): SearchIntent
    data object LoadRecents : SearchIntent
    data class MinimumSearchCharactersNotReached(val query: String) : SearchIntent
    data object ResetSearch : SearchIntent
    data class SaveRecentSearch(
        val query: String,
        val type: app.feed3.SaveRecentSearch.SaveSearchType? = null,
        val id: String? = null,
    ): SearchIntent
    /**
     * Unlike SaveRecentSearch, every field here is nullable and has no default, so each must be
     * passed explicitly.
     */
    data class SaveRecentSearchV2(
        val query: String?,
        val type: SearchObjectType?,
        val id: String?,
    ) : SearchIntent

    data class ToggleInterested(val eventId: String, val interested: Boolean) : SearchIntent
}
