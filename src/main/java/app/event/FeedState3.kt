package app.event

import app.content.UserPostReactions
import app.model.permission.CombinedUserPermissions
import feed.model.FeedItem

/** The feed view model's name for the filtered posts' state. */
typealias FeedState3 = FilteredPostsUiState

/**
 * A copy under the names the feed's view model gives the fields: its items, the connected pages,
 * the events the user is interested in, the user's reactions and permissions, and whether a load
 * is running.
 */
fun FilteredPostsUiState.copy(
    feedItems: List<FeedItem> = this.feedItems,
    connectedPageIds: Set<String> = this.connectedPageIds,
    interestedEventIds: Set<String> = this.interestedEvents,
    userReactions: UserPostReactions? = this.reactions,
    permissions: CombinedUserPermissions? = this.userPermissions,
    isLoading: Boolean = this.loading,
): FilteredPostsUiState = copy(
    interestedEvents = interestedEventIds,
    feedItems = feedItems,
    reactions = userReactions,
    connectedPageIds = connectedPageIds,
    userPermissions = permissions,
    loading = isLoading,
)
