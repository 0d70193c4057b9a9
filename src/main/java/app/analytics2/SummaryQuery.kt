/*
 * Query for Navigator.loadConnectionStatistics; Request, its only case, names the page.
 */
package app.analytics2

sealed interface SummaryQuery {
    data class Request(val pageId: String) : SummaryQuery
}
