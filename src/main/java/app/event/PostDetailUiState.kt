/*
 * Immutable state for a post detail screen that also tracks interested event ids;
 * withInterestedEvents returns a copy whose id set and post tags both come from the given ids.
 */
package app.event

import app.content.UserPostReactions
import app.imaging.InterestedEventsSource
import app.jobs.UiState
import app.model.permission.CombinedUserPermissions
import feed.model.ItemData

/**
 * UI state for post detail screens.
 */

data class PostDetailUiState(
    override val interestedEvents: Set<String> = setOf(),
    val canEdit: Boolean = false,
    val loading: Boolean = false,
    val post: ItemData? = null,
    val reactions: UserPostReactions? = null,
    val userPermissions: CombinedUserPermissions? = null,
) : UiState, InterestedEventsSource {
    override fun withInterestedEvents(interestedEventIds: Set<String>): PostDetailUiState {
        // A null post stays null, so the copy then changes only the id set.
        val post = this.post?.withTags(interestedEventIds)
        return copy(interestedEvents = interestedEventIds, post = post as ItemData?)
    }
}
