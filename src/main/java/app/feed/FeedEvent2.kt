package app.feed

import app.content.ContentItem
import app.content.UserPostReactions
import app.model.permission.CombinedUserPermissions

// Events that can change the state are grouped into an
// interface hierarchy. Having a hierarchical structure
// allows using `when` with exhaustive match, ensuring all
// cases are covered, if the `when` block is used as an
// expression, rather than a statement.
sealed interface FeedEvent2 {
    /**
     * Reactions and permissions may be null, so handlers must allow for their absence.
     */
    data class InitialDataLoaded(
        val connectedPageIds: Set<String>,
        val interestedEvents: Set<String>,
        val posts: List<SocialPost>,
        val reactions: UserPostReactions?,
        val userPermissions: CombinedUserPermissions?,
    ) : FeedEvent2

    data class FeedLoading(
        val loading: Boolean,
    ) : FeedEvent2 {
        /**
         * Logs as Loading rather than FeedLoading, the same text SearchLoading prints.
         */
        override fun toString() = "Loading(loading=$loading)"
    }

    data class PagedDataLoaded(
        val data: List<SocialPost>,
    ) : FeedEvent2

    data class PostContentToggled(
        val postId: String,
        val extended: Boolean,
    ) : FeedEvent2

    data class PostModified(
        val postId: String,
        val newContent: ContentItem,
    ) : FeedEvent2

    data class PostDeleted(
        val postId: String,
    ) : FeedEvent2

    /**
     * Subclasses must live in this package and module, and each is also a FeedEvent2 that an
     * exhaustive when has to cover.
     */
    sealed class PostContentChange : FeedEvent2 {
        abstract val postId: String
        abstract val isExtended: Boolean
    }
}
