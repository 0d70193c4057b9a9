/*
 * Sealed search states: a loading flag, a single error object, or a loaded list of results.
 */
package app.feed

sealed interface SearchState2 {
    data class SearchLoading(
        val loading: Boolean,
    ) : SearchState2 {
        override fun toString() = "Loading(loading=$loading)"
    }

    data object SearchError : SearchState2 {
        override fun toString(): String = "Error"
    }

    sealed class SearchResults : SearchState2 {
        abstract val vhus: List<ViewableRepresentedContent>
    }

    /**
     * An empty list still counts as a loaded result, which is distinct from SearchError.
     */
    data class SearchResultsLoaded(
        val vhus: List<ViewableRepresentedContent>,
    ) : SearchState2
}
