/*
 * Closed set of feed actions: two search modes, a search carrying its query, load-more and
 * reset-search. Each overrides toString with a short label, so SearchAction("cats") prints
 * "Search(query=cats)" rather than the generated "SearchAction(query=cats)".
 */
package app.feed

sealed interface FeedAction5 {
    /**
     * SearchMode is itself a FeedAction5, so an exhaustive when over FeedAction5 can match
     * SearchMode as a whole or both of its modes.
     */
    sealed interface SearchMode : FeedAction5 {
        data object SearchingMode : SearchMode {
            override fun toString() = "Search"
        }

        data object DefaultMode : SearchMode {
            override fun toString() = "Default"
        }
    }

    data class SearchAction(val query: String) : FeedAction5 {
        override fun toString(): String = "Search(query=$query)"
    }

    data object LoadMoreAction : FeedAction5 {
        override fun toString(): String = "LoadMore"
    }

    data object ResetSearchAction : FeedAction5 {
        override fun toString(): String = "ResetSearch"
    }
}
