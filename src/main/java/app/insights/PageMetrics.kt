package app.insights

/** The related cities' connection statistics of a page. */
data class PageMetrics(
    val uniqueConnections: Double,
) {
    /** How many people follow the related cities, as the statistics card shows it. */
    val followerCount: Double get() = uniqueConnections
}
