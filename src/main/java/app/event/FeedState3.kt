package app.event

import app.content.UserPostReactions
import app.model.permission.UserPermissions
import feed.model.FeedItem

/**
 * The state of a feed: its items, the user's reactions, the connected pages, the events the user is
 * interested in, the user's permissions, and whether a load is running.
 */
data class FeedState3(
    val feedItems: List<FeedItem> = emptyList(),
    val connectedPageIds: Set<String> = emptySet(),
    val interestedEventIds: Set<String> = emptySet(),
    val userReactions: UserPostReactions? = null,
    val permissions: UserPermissions? = null,
    val isLoading: Boolean = false,
)
