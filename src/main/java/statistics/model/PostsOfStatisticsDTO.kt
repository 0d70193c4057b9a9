/*
 * Holds one period's post statistics for kotlinx.serialization: impression and engagement totals,
 * the previous period's bounds and impression count, and a list of data points. Only trend has a
 * default, so it alone may be left out when decoding.
 */
package statistics.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The SerialName sets the serial name to a fixed string, separate from this package. Dates are
 * kept as raw strings and are not parsed.
 */
@Serializable
@SerialName("com.evtevan.v2.features.statistics.data.model.PostsOfStatisticsDTO")
data class PostsOfStatisticsDTO(
    val averageImpressionsPerUnit: Double,
    val data: List<DataPointDTO>,
    val endDate: String,
    val endDatePreviousPeriod: String,
    val engagements: Long,
    val impressions: Long,
    val impressionsPreviousPeriod: Long,
    val impressionsRegisteredUsers: Long,
    val postsWithImpressions: Long,
    val startDate: String,
    val startDatePreviousPeriod: String,
    val trend: Double? = null,
    val uniqueImpressions: Long,
    val uniqueImpressionsByFollowers: Long,
    val uniqueImpressionsRegisteredUsers: Long,
    val unit: String,
)
