/*
 * Closed set of feed states for loading, error, full and paged data loads, refresh, channel
 * filtering and single-post changes. Most carry only what their transition needs: a post id with
 * new content or an extended flag, a page of items, or a channel id. InitialDataLoadedState alone
 * bundles the whole first screen. Every concrete state overrides toString with a label without its
 * State suffix.
 */
package app.feed

import app.citydetail.VHUCityDetailHeader as CityDetailHeader
import app.content.ContentItem
import app.content.UserPostReactions
import app.mycity.vhu.VHUFilterItem as FilterItem
import app.model.permission.UserPermissions
import app.model.permission.UserPermissions2
import app.navigation.NavigationNode
import feed.model.FeedItem
import feed.model.OfficialPostItem
import feed.model.RegularFeedItem

sealed interface FeedState2 {
    /**
     * The flag lets the same type report both the start and the end of loading.
     */
    data class LoadingState(val loading: Boolean) : FeedState2 {
        override fun toString(): String = "Loading(loading=$loading)"
    }

    data object ErrorState : FeedState2 {
        override fun toString() = "Error"
    }

    /**
     * Subclasses must supply id and isActive and, as Kotlin requires of a sealed class, be
     * declared in the same package and module.
     */
    sealed class ContentState() : FeedState2 {
        abstract val id: String
        abstract val isActive: Boolean
    }

    data class PostDeletedState(val postId: String) : FeedState2 {
        override fun toString(): String = "PostDeleted(postId=$postId)"
    }

    data class PostModifiedState(val postId: String, val newContent: ContentItem) :
        FeedState2 {
        override fun toString(): String = "PostModified(postId=$postId, newContent=$newContent)"
    }

    data class PostContentToggledState(val postId: String, val extended: Boolean) :
        FeedState2 {
        override fun toString(): String = "PostContentToggled(postId=$postId, extended=$extended)"
    }

    /**
     * Only reactions, shortcuts and both permission fields may be null; the channel list, the feed
     * items and vhu are always present.
     */
    data class InitialDataLoadedState(
        val connectedPageIds: Set<String>,
        val channels: List<FilterItem.Channel>,
        val interestedEvents: Set<String>,
        val officialPosts: List<OfficialPostItem>,
        val feedItems: List<FeedItem>,
        val reactions: UserPostReactions?,
        val shortcuts: NavigationNode.ParentNode?,
        val userPermissions51: UserPermissions2?,
        val userPermissions: UserPermissions?,
        val vhu: CityDetailHeader
    ) : FeedState2 {
        /**
         * Overriding replaces the generated toString, so any field added to the constructor stays
         * out of this string until it is added here by hand.
         */
        override fun toString(): String =
            "InitialDataLoaded(connectedPageIds=$connectedPageIds, channels=$channels, interestedEvents=$interestedEvents" +
                ", officialPosts=$officialPosts, feedItems=$feedItems, reactions=$reactions, shortcuts=$shortcuts" +
                ", userPermissions51=$userPermissions51, userPermissions=$userPermissions, vhu=$vhu)"
    }

    /**
     * data holds only the newly loaded page of items.
     */
    data class PagedDataLoadedState(
        val data: List<FeedItem>
    ) : FeedState2 {
        override fun toString(): String = "PagedDataLoaded(data=$data)"
    }

    /**
     * Carries the connection flag with the connected page ids and the optional reactions.
     */
    data class RefreshState(
        val connectedPageIds: Set<String>,
        val isConnected: Boolean,
        val reactions: UserPostReactions?
    ) : FeedState2 {
        override fun toString(): String =
            "Refresh(connectedPageIds=$connectedPageIds, isConnected=$isConnected, reactions=$reactions)"
    }

    /**
     * posts is typed to the channel's regular posts, so official and other item kinds cannot appear here.
     */
    data class FilteredState(
        val channels: List<FilterItem.Channel>,
        val posts: List<RegularFeedItem>
    ) : FeedState2 {
        override fun toString(): String = "Filtered(channels=$channels, posts=$posts)"
    }

    /**
     * Holds only the chosen channel id; the resulting channels and posts arrive later as
     * FilteredState.
     */
    data class FilteringState(
        val channelId: String
    ) : FeedState2 {
        override fun toString(): String = "Filtering(channelId=$channelId)"
    }
}
