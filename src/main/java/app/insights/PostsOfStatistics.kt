/*
 * Holds post performance figures for one date range together with the start and end of the
 * preceding range, so current impressions can be compared with the earlier period's count.
 */
package app.insights

import java.time.ZonedDateTime

/**
 * Only data, the dates, engagements and impressions can be read outside the class; the private
 * figures, including the nullable trend, still take part in the generated equals, hashCode and
 * toString.
 */
data class PostsOfStatistics(
    private val averageImpressionsPerUnit: Double,
    val data: List<Any>,
    val endDate: ZonedDateTime,
    val endDatePreviousPeriod: ZonedDateTime,
    val engagements: Long,
    val impressions: Long,
    private val impressionsPreviousPeriod: Long,
    private val impressionsRegisteredUsers: Long,
    private val postsWithImpressions: Long,
    val startDate: ZonedDateTime,
    val startDatePreviousPeriod: ZonedDateTime,
    private val trend: Double?,
    private val uniqueImpressions: Long,
    private val uniqueImpressionsByFollowers: Long,
    private val uniqueImpressionsRegisteredUsers: Long,
    private val unit: String,
)
