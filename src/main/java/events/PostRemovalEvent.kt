package events

/** A post left the feed: deleted or hidden. */
interface PostRemovalEvent : CityFeedEvent {

    fun postId(): String

    data class Removed(private val postId: String) : PostRemovalEvent {
        override fun postId(): String = postId
    }
}
