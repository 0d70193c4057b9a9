package feedevents

import postmodels.FeedPost

/** What the view model of the post detail screen tells it to do once. */
interface PostDetailEvent {
    data class PostLoaded(private val post: FeedPost) : PostDetailEvent {
        fun post() = post
    }

    data class LoadingMessage(private val message: String) : PostDetailEvent {
        fun message() = message
    }

    /** The post is gone or could not be shown. */
    data object Empty : PostDetailEvent

    data object Failure : PostDetailEvent

    /** A reaction given on the post, shown at once. */
    data class ReactionChange(private val postId: String, private val reaction: PostReaction) : PostDetailEvent {
        fun postId() = postId
        fun reaction() = reaction
    }
}
