/*
 * Carries a post's engagement counts as Longs, serializable via kotlinx.serialization.
 */
package statistics.model

import kotlinx.serialization.Serializable

/**
 * Only engagementRate has a default, so it alone may be absent when decoding.
 */
@Serializable
data class PostStatisticsDTO (
    val engagementRate: Double?=null,
    val engagements: Long,
    val impressions: Long,
    val impressionsRegisteredUsers: Long,
    val reactions: Long,
    val uniqueImpressions: Long,
    val uniqueImpressionsByFollowers: Long,
    val uniqueImpressionsRegisteredUsers: Long,
    val comments: Long,
    val saves: Long,
    val shares: Long
)
