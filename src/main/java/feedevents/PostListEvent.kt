package feedevents

import app.media.ReactionType
import postlist.PostItem

/** A reaction of the user on one post. */
data class PostReaction(val postId: String, val reactionType: ReactionType)

/** What the view model of a page's post list tells its screen to do once. */
interface PostListEvent {
    data class PostsLoaded(private val posts: List<PostItem>) : PostListEvent {
        fun posts() = posts
    }

    /** A reload began; with resetList the old posts go at once. */
    data class ReloadStarted(private val resetList: Boolean) : PostListEvent {
        fun resetList() = resetList
    }

    data class NextPageLoaded(private val posts: List<PostItem>) : PostListEvent {
        fun posts() = posts
    }

    /** A reaction was added or removed, and the server took it. */
    data class ReactionEvent(private val added: Boolean, private val data: PostReaction) : PostListEvent {
        fun isAdded() = added
        fun data() = data
    }

    /** The post was shared, so its share count goes up. */
    data class ShareEvent(private val postId: String) : PostListEvent {
        fun data() = postId
    }

    /** The post's filter mark changed (hidden from the list or shown again). */
    data class FilterEvent(private val postId: String, private val hidden: Boolean) : PostListEvent {
        fun id() = postId
        fun data() = hidden
    }

    /** A reaction was given or taken back on the screen and is not confirmed yet. */
    data class ReactionChange(private val added: Boolean, private val data: PostReaction) : PostListEvent {
        fun isAdded() = added
        fun data() = data
    }
}

data class LikeChangeEvent(private val postId: String, private val liked: Boolean, private val animate: Boolean = true) :
    PostListEvent, PostDetailEvent {
    fun id() = postId
    fun postId() = postId
    fun value() = liked
    fun liked() = liked
    fun animate() = animate
}

data class CommentChangeEvent(private val postId: String, private val count: Int) : PostListEvent {
    fun id() = postId
    fun value() = count
}

/** The post's content was edited. */
data class PostChangeEvent(private val postId: String, private val post: PostItem) : PostListEvent {
    fun id() = postId
    fun value() = post
}

/** The user follows the post's page, or no longer. */
data class PostUpdateEvent(private val postId: String, private val following: Boolean, private val animate: Boolean) :
    PostListEvent {
    fun id() = postId
    fun value() = following
    fun animate() = animate
}

/** The post was deleted (true) or hidden from the list (false). */
data class PostRemovalEvent(private val postId: String, private val deleted: Boolean) : PostListEvent {
    fun id() = postId
    fun value() = deleted
}

/** The outcome of a request that the screen confirms in a dialog. */
sealed interface DialogEvent : PostListEvent, PostDetailEvent {
    sealed interface Result : DialogEvent {
        data object Success : Result

        data class Confirm(private val callback: String, private val answer: String) : Result {
            fun callback() = callback
            fun answer() = answer
        }
    }
}
