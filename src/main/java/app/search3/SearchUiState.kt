/*
 * Holds the search screen's state as an immutable value; the defaults describe an empty,
 * non-loading screen with the ALL category selected.
 */
package app.search3

import app.feed3.SaveRecentSearch
import app.imaging.InterestedEventsSource
import search2.SearchCategory
import search2.SearchResult
import search2.applyInterest

data class SearchUiState(
    override val interestedEvents: Set<String> = emptySet(),
    val suggestions: List<app.feed3.SearchResult>? = null,
    val query: String? = null,
    val recentSearches: List<SaveRecentSearch>? = null,
    val categories: List<SearchCategory> = listOf(),
    val isLoading: Boolean = false,
    val searchResults: List<SearchResult>? = null,
    val selectedCategory: SearchCategory.CategoryType = SearchCategory.CategoryType.ALL,
) : InterestedEventsSource {
    /**
     * Replaces the interested set and reapplies it to searchResults through applyInterest; null
     * searchResults stay null, and suggestions are not touched.
     */
    override fun withInterestedEvents(interestedEventIds: Set<String>) = copy(
        interestedEvents = interestedEventIds,
        searchResults = searchResults?.applyInterest(interestedEventIds)
    )
}
