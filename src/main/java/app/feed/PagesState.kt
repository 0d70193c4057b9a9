package app.feed

sealed interface PageState {
    data object Loading : PageState

    /**
     * connectedPages is a set, so duplicate ids collapse, and a null id is allowed.
     */
    data class InitialDataLoaded(
        val connectedPages: Set<String?>,
        val pageCategories: List<Any?>,
        val pages: List<Any?>,
    ) : PageState

    data class MoreLoaded(
        val pages: List<Any?>
    ) : PageState

    data class Searching(
        val query: String,
    ) : PageState

    data class SearchResultsLoaded(
        val items: List<Any?>,
    ) : PageState

    /**
     * Carries both statuses and pages, while MoreLoaded carries pages only.
     */
    data class ConnectionStatusesUpdate(
        val connectedPages: Set<String?>,
        val pages: List<Any?>
    ) : PageState
}
