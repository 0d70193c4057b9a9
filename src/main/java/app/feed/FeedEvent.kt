package app.feed

import app.content.ContentItem
import app.content.UserPostReactions
import app.model.permission.Entity
import app.model.permission.UserPermissions
import feed.model.Builder
import feed.model.ItemData
import app.digest.DigestToken

interface FeedEvent {
    /**
     * The page, permissions51 and reactions can be null; the id sets hold no duplicates.
     */
    data class InitialDataLoaded(
        val connectedPageIds: Set<String>,
        val currentAdministratedPage: Entity.Page?,
        val interestedEvents: Set<String>,
        val permissions: List<Permission>,
        val permissions51: UserPermissions?,
        val posts: List<ItemData>,
        val reactions: UserPostReactions?,
        val unreadNotifications: Boolean,
    ) : FeedEvent

    /**
     * Carries the full page, unlike FeedAction.AdministratedPageChanged, which shares this simple
     * name but holds only an id.
     */
    data class AdministratedPageChanged(val page: Entity.Page) : FeedEvent

    data class PostModified(val postId: String, val newContent: ContentItem) : FeedEvent

    data class PostDeleted(val postId: String) : FeedEvent

    data class PostContentToggled(val postId: String, val extended: Boolean) : FeedEvent

    /**
     * Abstract rather than a data class, so equality and toString come from whichever subclass
     * implements it.
     */
    abstract class PostContentState : FeedEvent {
        abstract val postId: String
        abstract val isExpanded: Boolean
    }

    data class PaginatedPostsLoaded(val posts: List<ItemData>) : FeedEvent

    data class RecentlyCreatedPostCreated(val vhu: ItemData) : FeedEvent

    data class CreatePost(val pageId: String) : FeedEvent

    /**
     * Unlike CreatePost, event and article creation also carry a DigestToken.
     */
    data class CreateEvent(val pageId: String, val digestToken: DigestToken) : FeedEvent

    data class CreateArticle(val pageId: String, val digestToken: DigestToken) : FeedEvent

    abstract class ExpandedState : FeedEvent {
        abstract val isExpanded: Boolean
    }

    /** A feed's first page with what its items are marked by: interests, connections, reactions, permissions. */
    data class DataLoaded(
        val interestedEventIds: Set<String>,
        val connectedPageIds: Set<String>,
        val feedItems: List<Builder>,
        val userReactions: UserPostReactions?,
        val permissions: UserPermissions?,
    ) : FeedEvent

    data class Loading(val isLoading: Boolean) : FeedEvent

    data class ItemsAppended(val items: List<Builder>) : FeedEvent

    data class ContentToggled(val postId: String, val expanded: Boolean) : FeedEvent
}
