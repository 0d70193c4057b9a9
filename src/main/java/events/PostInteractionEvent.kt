package events

/** A post of the feed changed or opened through the user's interaction with it. */
sealed interface PostInteractionEvent : CityFeedEvent {

    data class PostUpdated(private val postId: String, private val update: Any?) : PostInteractionEvent {
        fun postId(): String = postId
        fun update(): Any? = update
    }

    /** The user opened the post. */
    data class OpenPost(private val postId: String) : PostInteractionEvent {
        fun postId(): String = postId
    }
}
