package app.feed

interface LoadEvent {
    /** A load of the first page again. */
    data object Refresh : LoadEvent

    /** A load of the page after the last one loaded. */
    data object NextPage : LoadEvent

    /**
     * Items are typed as Any, so consumers must check each element's type.
     */
    data class InitialDataLoaded(
        val items: List<Any>,
        val connectedPages: Set<app.model4.Page>
    ) : LoadEvent

    data class MoreLoaded(val items: List<Any>) : LoadEvent

    data class SearchResultsLoaded(val items: List<Any>) : LoadEvent

    /**
     * The flag lets this one event report both the start and the end of a search.
     */
    data class Searching(
        val query: String,
        val searching: Boolean
    ) : LoadEvent
}
