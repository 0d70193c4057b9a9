package com.evtevan.v2.features.search.ui.screens

/** What the search screen shows besides its lists. */
object SearchScreenState {

    /** Which empty-state text is shown, if any. */
    enum class EmptyState {
        NO_RECENT_SEARCHES,
        NO_SEARCH_RESULTS,
        NONE,
        QUERY_TOO_SHORT
    }
}

/** Whether a search is running, under the names the search screens read it by. */
val app.feed.SearchState.Searching.isSearching: Boolean get() = searching
val app.feed.SearchState.Searching.isLoading: Boolean get() = searching
