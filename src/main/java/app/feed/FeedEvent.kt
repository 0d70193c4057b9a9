package app.feed

import app.content.ContentItem
import app.content.UserPostReactions
import app.model.permission.Entity
import app.model.permission.UserPermissions
import feed.model.Builder
import feed.model.ItemData
import app.digest.DigestToken
import app.media.ReactionType
import app.model4.City
import app.mycity.vhu.VHUFilterItem
import app.shortcuts.model.ShortcutTree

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
        val permissions: app.model.permission.CombinedUserPermissions?,
    ) : FeedEvent

    data class Loading(val isLoading: Boolean) : FeedEvent

    data class ItemsAppended(val items: List<Builder>) : FeedEvent

    data class ContentToggled(val postId: String, val expanded: Boolean) : FeedEvent

    /** A post of the feed changed elsewhere; update is its new content. */
    data class PostUpdated(val postId: String, val update: ContentItem) : FeedEvent

    /** City feed: the filter with this id is now the selected one. */
    data class FilterSelected(val filterId: String) : FeedEvent

    /** City feed: the first page of the selected filter's posts. */
    data class FilterApplied(val filters: List<VHUFilterItem>, val feedItems: List<Builder>) : FeedEvent

    /** City feed: everything a city's feed shows, loaded together. */
    data class CityLoaded(
        val interestedEventIds: Set<String>,
        val filters: List<VHUFilterItem>,
        val city: City,
        val connectedPageIds: Set<String>,
        val officialPostItems: List<Builder>,
        val feedItems: List<Builder>,
        val reactions: UserPostReactions?,
        val shortcutTree: ShortcutTree.Content?,
        val permissions: UserPermissions?,
    ) : FeedEvent

    data class LoadingChanged(val isLoading: Boolean) : FeedEvent

    /** City feed: the items of the next page, to add after the loaded ones. */
    data class PageAppended(val items: List<Builder>) : FeedEvent

    /** City feed: the item with itemId changed to value. */
    data class ItemUpdated(val value: Builder, val itemId: String) : FeedEvent

    /** The connect-cities list shows these rows in place of its own. */
    data class ItemsReplaced(val items: List<app.citydetail.VHUCityItem>) : FeedEvent

    /** City feed: the user's reactions on the post are now these. */
    data class PostReactionsUpdated(val postId: String, val reactions: Set<ReactionType>) : FeedEvent
}
