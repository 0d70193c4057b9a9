package app.insights

/** The related cities' connection statistics of a page. */
data class PageMetrics(
    val uniqueConnections: Double,
)
