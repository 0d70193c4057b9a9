/*
 * Non-sealed set of page list states covering loading, the initial load, paging, search and
 * connection changes.
 */
package app.feed

interface PagesState {
    data object Loading : PagesState

    /**
     * Connected pages are a Set of ids, so duplicates collapse and a null id is allowed.
     */
    data class InitialDataLoaded(
        val connectedPages: Set<String?>,
        val pageCategories: List<Any>,
        val pages: List<Any>,
    ) : PagesState

    data class MoreLoaded(
        val pages: List<Any>
    ) : PagesState

    data class Searching(
        val query: String,
    ) : PagesState

    data class SearchResultsLoaded(
        val items: List<Any>,
    ) : PagesState

    data class ConnectionStatusesUpdate(
        val connectedPages: Set<String?>,
        val pages: List<Any>
    ) : PagesState
}
