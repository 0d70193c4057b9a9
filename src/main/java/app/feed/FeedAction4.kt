/*
 * Defines the actions a page feed reacts to: the initial load with its page, posts, permissions
 * and interest and connection sets, reload and error signals, requests to create a post, article
 * or event or to open settings, further pages of content, and per-post changes keyed by post id.
 * Each action is a plain value, so actions with equal fields compare equal.
 */
package app.feed

import app.digest.DigestToken
import app.category.PageV2
import app.content.ContentItem
import app.content.UserPostReactions
import app.model.permission.CombinedUserPermissions
import app.navigation.NavigationNode
import app.pages2.PageListItem
import feed.model.CreateContentState

interface FeedAction4 {
    /**
     * Doubles as a PageListItem; the overridden fields satisfy that contract, while
     * interestedEvents and connectedPageIds exist only on this action.
     */
    data class InitialDataLoaded(
        override val createPostVHU: CreateContentState,
        override val insightsExpanded: Boolean,
        val interestedEvents: Set<String>,
        override val isConnected: Boolean,
        override val notificationsEnabled: Boolean,
        override val page: PageV2,
        override val permissions: CombinedUserPermissions?,
        override val posts: List<ContentItem>,
        override val reactions: UserPostReactions?,
        override val shortcuts: NavigationNode.ParentNode?,
        val connectedPageIds: Set<String>
    ) :
        FeedAction4,
        PageListItem

    data object Reloading : FeedAction4

    data object Error : FeedAction4

    data object CreatePost : FeedAction4

    /**
     * The create and settings actions each carry the digest token they act on.
     */
    data class CreateArticle(val digestToken: DigestToken) : FeedAction4

    data class CreateEvent(val digestToken: DigestToken) : FeedAction4

    data class OpenSettings(val digestToken: DigestToken) : FeedAction4

    data class PagedDataLoaded(
        val data: List<ContentItem>
    ) : FeedAction4

    abstract class PostAction : FeedAction4 {
        abstract val postId: String
        abstract val isExtended: Boolean
    }

    /**
     * Carries the new expanded state for the post with this id.
     */
    data class PostContentToggled(
        val postId: String,
        val extended: Boolean
    ) : FeedAction4

    data class PostModified(
        val postId: String,
        val newContent: ContentItem
    ) : FeedAction4

    data class PostDeleted(
        val postId: String
    ) : FeedAction4
}
