/*
 * Holds connection counts for a period and its preceding period, with a per-unit average, data
 * points, and a trend that may be null.
 */
package app.insights

import java.time.ZonedDateTime

data class ConnectionStatistics(
    val averageNewConnectionsPerUnit: Double,
    val data: List<DataPoint>,
    val endDate: ZonedDateTime,
    val endDatePreviousPeriod: ZonedDateTime,
    val newConnections: Long,
    val newConnectionsPreviousPeriod: Long,
    val startDate: ZonedDateTime,
    val startDatePreviousPeriod: ZonedDateTime,
    val totalConnections: Long,
    val trend: Double?,
    val unit: String,
)
