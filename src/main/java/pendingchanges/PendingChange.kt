package pendingchanges

/** A change to a post that the list shows before the server confirms it. */
sealed interface PendingChange {
    /** The post is liked, or no longer. */
    data class LikeChange(private val liked: Boolean) : PendingChange {
        fun value() = liked
    }

    /** The post is hidden, or shown again. */
    data class StateChange(private val hidden: Boolean) : PendingChange {
        fun value() = hidden
    }
}
