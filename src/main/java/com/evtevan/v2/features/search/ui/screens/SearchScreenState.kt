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
