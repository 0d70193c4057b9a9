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
    val commentCount: Long,
    val saveCount: Long,
    val shareCount: Long,
) {
    /** The people reached: each viewer counted once. */
    fun reach() = uniqueImpressions

    /** The reactions on the post. */
    fun likes() = reactions

    fun comments() = commentCount

    fun saves() = saveCount

    fun shares() = shareCount

    /** The followers' part of the reach, as a fraction of the ring (0 when nobody was reached). */
    fun progress(): Float =
        if (uniqueImpressions == 0L) 0f else uniqueImpressionsByFollowers.toFloat() / uniqueImpressions
}
