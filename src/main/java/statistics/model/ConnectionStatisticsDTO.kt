/*
 * Holds connection counts for a period and the preceding period, plus data points and a unit, for
 * kotlinx serialization.
 */
package statistics.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only trend has a default, so it may be absent when decoding; any other missing field makes
 * decoding fail.
 */
@Serializable
@SerialName("com.evtevan.v2.features.statistics.data.model.ConnectionStatisticsDTO")
data class ConnectionStatisticsDTO(
    val averageNewConnectionsPerUnit: Double,
    val data: List<DataPointDTO>,
    val endDate: String,
    val endDatePreviousPeriod: String,
    val newConnections: Long,
    val newConnectionsPreviousPeriod: Long,
    val startDate: String,
    val startDatePreviousPeriod: String,
    val totalConnections: Long,
    val trend: Double? = null,
    val unit: String,
)
