package posts

import android.view.View
import app.media.ReactionType
import app.media.Shareable

/**
 * What the user does on the home feed, sent by the feed screen to its view model.
 */
sealed interface PostsAction {
    data object LoadMore : PostsAction
    data object Refresh : PostsAction
    data object Retry : PostsAction
    data object CreatePost : PostsAction
    data object OpenSearch : PostsAction
    data object HeaderClicked : PostsAction
    data class OpenPost(val pageId: String, val postId: String) : PostsAction
    data class OpenPage(val pageId: String) : PostsAction
    data class SetFollowing(val entityId: String, val following: Boolean) : PostsAction
    data class SetLiked(val postId: String, val liked: Boolean) : PostsAction
    /** The city chosen in the feed's city selector, whose posts the feed then shows. */
    data class SelectCity(val cityId: String) : PostsAction
}

data class SelectReaction(val postId: String, val reactionType: ReactionType) : PostsAction

data class ShareToPage(val pageId: String, val shareable: Shareable) : PostsAction

data class ShowShareOptions(val anchor: View, val shareable: Shareable) : PostsAction

data class SharePost(val shareable: Shareable) : PostsAction
