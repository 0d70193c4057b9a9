/*
 * Describes what a feed can report: a loading flag, paged post items, a full load, or a change to
 * one post's expansion, deletion or content. Being sealed, a when over it can cover every case,
 * including AppliedReaction5, which also implements it. Each case overrides toString with a short
 * label, and the full load prints as InitialDataLoaded.
 */
package app.feed

import app.content.ContentItem
import app.content.UserPostReactions
import app.model.permission.CombinedUserPermissions

sealed interface ImageSource2 {
    data class FeedLoading(
        val loading: Boolean,
    ) : ImageSource2 {
        override fun toString(): String = "Loading(loading=$loading)"
    }

    data class PagedFeedLoaded(
        val data: List<PagedPostItems>,
    ) : ImageSource2 {
        override fun toString(): String = "PagedDataLoaded(data=$data)"
    }

    data class FeedLoaded(
        val connectedPageIds: Set<String>,
        val interestedEvents: Set<String>,
        val posts: List<PostAndEvent>,
        val reactions: UserPostReactions?,
        val userPermissions: CombinedUserPermissions?,
    ) : ImageSource2 {
        /**
         * Page and event ids are held in sets, so duplicates collapse; reactions and permissions
         * may be null when they are absent.
         */
        override fun toString(): String =
            "InitialDataLoaded(connectedPageIds=$connectedPageIds, interestedEvents=$interestedEvents, " +
                "posts=$posts, reactions=$reactions, userPermissions=$userPermissions)"
    }

    /**
     * Declares only the abstract postId and isExtended, so every subclass must supply both;
     * PostContentToggled does not extend it and keeps its own fields.
     */
    sealed class PostSummaryState : ImageSource2 {
        abstract val postId: String
        abstract val isExtended: Boolean
    }

    data class PostContentToggled(
        val postId: String,
        val isExtended: Boolean,
    ) : ImageSource2 {
        override fun toString(): String = "PostContentToggled(postId=$postId, extended=$isExtended)"
    }

    data class PostDeleted(
        val postId: String,
    ) : ImageSource2 {
        override fun toString(): String = "PostDeleted(postId=$postId)"
    }

    data class PostModified(
        val postId: String,
        val newContent: ContentItem,
    ) : ImageSource2 {
        override fun toString(): String = "PostModified(postId=$postId, newContent=$newContent)"
    }
}
