package app.search3

import app.feed3.SaveRecentSearch
import search.model.RecentSearchListDTO
import search2.SearchCategory
import search2.SearchResult

/** What the search view model reduces into its state and hands on to the screen. */
sealed interface NavigationEvent {
    data class Loading(val isLoading: Boolean, val query: String) : NavigationEvent
    data class SuggestionsLoaded(val query: String, val suggestions: List<app.feed3.SearchResult>) : NavigationEvent
    data class SearchResultsLoaded(val results: List<SearchResult>, val categories: List<SearchCategory>) : NavigationEvent
    data class RecentSearchesLoaded(val recentSearches: List<SaveRecentSearch>) : NavigationEvent {
        /** The recent searches as the server lists them: each one a query of no given type. */
        constructor(recentSearches: RecentSearchListDTO) : this(recentSearches.searches.map { SaveRecentSearch(it.query, null, null) })
    }
}

/** A change of the user's interest in an event, reduced like any other search event. */
sealed interface InterestEvent : NavigationEvent {
    val eventId: String

    data class Adding(override val eventId: String) : InterestEvent
    data class Added(override val eventId: String) : InterestEvent
    data class Failed(override val eventId: String) : InterestEvent
    data class Removing(override val eventId: String) : InterestEvent
    data class Removed(override val eventId: String) : InterestEvent
}

/** The screen's view of an event; interest changes are already in the state, so they map to nothing. */
fun NavigationEvent.toSearchState(): app.feed.SearchState? = when (this) {
    is NavigationEvent.Loading -> app.feed.SearchState.Searching(isLoading, query)
    is NavigationEvent.SuggestionsLoaded -> app.feed.SearchState.SuggestionsLoaded(query, suggestions)
    is NavigationEvent.SearchResultsLoaded -> app.feed.SearchState.ResultsLoaded(results, categories)
    is NavigationEvent.RecentSearchesLoaded -> app.feed.SearchState.RecentsLoaded(recentSearches)
    is InterestEvent -> null
}
