/*
 * Groups search states under one interface as data classes: querying, loaded recents, suggestions
 * for a query, and results with categories.
 */
package app.feed

interface SearchState {
    data class Searching(val searching: Boolean, val query: String) : SearchState
    data class RecentsLoaded(val recents: List<SearchData>) : SearchState
    data class SuggestionsLoaded(val query: String, val suggestions: List<SearchData>) : SearchState
    data class ResultsLoaded(val searchResults: List<SearchData>, val categories: List<Permission>) : SearchState
}
