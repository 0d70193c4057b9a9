/*
 * Search input events: a query, a switch between default and search modes, paging, and reset.
 */
package app.feed

interface SearchEvent {
    data class Search(val query: String) : SearchEvent
    /**
     * SearchMode is sealed and nested, so each of its objects is both a mode and a search event.
     */
    sealed interface SearchMode : SearchEvent {
        data object Default : SearchMode {
            override fun toString(): String = "Default"
        }

        data object Search : SearchMode {
            override fun toString(): String = "Search"
        }
    }

    data object LoadMore : SearchEvent {
        override fun toString(): String = "LoadMore"
    }

    data object ResetSearch : SearchEvent {
        override fun toString(): String = "ResetSearch"
    }
}
