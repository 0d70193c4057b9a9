package app.insights

/**
 * The statistics of one post: how often it was seen, by whom, and how people reacted to it.
 * engagementRate is a percentage as the server gives it.
 */
data class Measurement(
    val engagementRate: Double,
    val engagements: Long,
    val impressions: Long,
    val impressionsRegisteredUsers: Long,
    val reactions: Long,
    val uniqueImpressions: Long,
    val uniqueImpressionsByFollowers: Long,
    val uniqueImpressionsRegisteredUsers: Long,
)
