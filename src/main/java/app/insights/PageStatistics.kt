/*
 * Bundles three optional statistics parts for one page; any may be null.
 */
package app.insights

data class PageStatistics(
    val connectionStatistics: ConnectionStatistics?,
    val postStatistics: PostsOfStatistics?,
    val relatedCitiesConnectionStatistics: PageMetrics?,
)
