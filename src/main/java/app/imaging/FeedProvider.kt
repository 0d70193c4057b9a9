package app.imaging

import app.content.UserPostReactions
import feed.model.FeedItem

/**
 * A screen state that holds a post feed with the user's reactions, and gives a copy of itself for
 * other items and reactions.
 */
interface FeedProvider {

    val feedItems: List<Any?>

    val reactions: UserPostReactions?

    fun withFeedItems(feedItems: List<FeedItem>, reactions: UserPostReactions?): FeedProvider
}
