/*
 * Models the feed screen's states as a sealed hierarchy, so a `when` over FeedState can be
 * exhaustive. Variants carry a full initial snapshot, one page of items, channel filter results,
 * or a single-post change keyed by postId.
 */
package app.feed

import app.content.ContentItem
import app.content.UserPostReactions
import app.feed3.FeedItem
import app.model.permission.CombinedUserPermissions
import app.model4.City
import app.navigation.NavigationNode

sealed interface FeedState {
    /**
     * The flag lets this one variant report both the start and the end of loading.
     */
    data class Loading(val loading: Boolean) : FeedState

    data class InitialDataLoaded(
        val connectedPageIds: Set<String>,
        val channels: List<FeedChannel>,
        val city: City,
        val interestedEvents: Set<String>,
        val officialPosts: List<OfficialPost>,
        val feedItems: List<FeedItem>,
        val reactions: UserPostReactions?,
        val shortcuts: NavigationNode.ParentNode?,
        val userPermissions: CombinedUserPermissions?
    ) : FeedState

    /**
     * Carries only feed items, without the channels, city, reactions or permissions that
     * InitialDataLoaded bundles.
     */
    data class PagedDataLoaded(
        val data: List<FeedItem>
    ) : FeedState

    data class Filtering(val channelId: String) : FeedState

    data class Filtered(
        val channels: List<FeedChannel>,
        val feedItems: List<FeedItem>
    ) : FeedState

    data class PostDeleted(
        val postId: String,
    ) : FeedState

    data class PostContentToggled(
        val postId: String,
        val extended: Boolean,
    ) : FeedState

    data class PostModified(
        val postId: String,
        val newContent: ContentItem
    ): FeedState

    /**
     * Subclasses must supply the post id and whether the post is shown extended.
     */
    sealed class PostEvent: FeedState{
        abstract val postId: String
        abstract val isExtended: Boolean
    }
}
