package app.feed

import android.view.View
import app.media.Shareable
import posts.PostsEvent

/**
 * Navigation that a feed screen performs for its view model: the share pop-up, or a new post about
 * a shareable item.
 */
sealed interface NavigationEvent : FeedEvent, FeedEvent2, PostsEvent {
    /** Opens a post's detail screen. */
    sealed interface ToDetail : NavigationEvent {
        val id: String

        data class ReadOnly(override val id: String) : ToDetail
    }

    data class Share(val anchor: View, val shareable: Shareable) : NavigationEvent

    sealed interface PostCreation : NavigationEvent {
        data class PageSelection(val shareable: Shareable) : PostCreation

        data class CreateResourcePost(
            val entityId: String,
            val canCreatePosts: Boolean,
            val shareable: Shareable
        ) : PostCreation
    }
}
