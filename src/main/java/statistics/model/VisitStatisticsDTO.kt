/*
 * Serializable visit statistics for a period and the period before it. The SerialName fixes the
 * serialized type name, whatever the class or package is called. When decoding, trend may be
 * missing and then becomes null, while every other field must be present.
 */
package statistics.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.evtevan.v2.features.statistics.data.model.VisitStatisticsDTO")
data class VisitStatisticsDTO(
    val averageVisitsPerUnit: Double,
    val data: List<DataPointDTO>,
    val endDate: String,
    val endDatePreviousPeriod: String,
    val startDate: String,
    val startDatePreviousPeriod: String,
    val trend: Double? = null,
    val uniqueVisits: Long,
    val uniqueVisitsByFollowers: Long,
    val uniqueVisitsRegisteredUsers: Long,
    val unit: String,
    val visits: Long,
    val visitsPreviousPeriod: Long,
    val visitsRegisteredUsers: Long,
)
