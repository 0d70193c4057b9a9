/*
 * Defines a closed set of feed actions, each carrying the ids and flags it needs. Because the
 * interface is sealed, a when over FeedAction2 can be exhaustive without an else branch, and
 * adding an action makes such whens fail to compile until it is handled. Classes with payloads
 * compare and hash by their constructor values, while the data object and data class get the same
 * through Kotlin's data semantics.
 */
package app.feed

import app.media.ReactionType

sealed interface FeedAction2 {
    /**
     * Names a post and a reaction type, and two requests for the same pair are equal.
     */
    class ApplyReaction(val postId: String, val reactionType: ReactionType) : FeedAction2 {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ApplyReaction) return false

            if (postId != other.postId) return false
            if (reactionType != other.reactionType) return false

            return true
        }

        override fun hashCode(): Int {
            // For postId "b" (hash 98) and reaction hash h, the result is 31 * 98 + h = 3038 + h.
            var result = postId.hashCode()
            result = 31 * result + reactionType.hashCode()
            return result
        }

        override fun toString(): String {
            return "ApplyReaction(postId=$postId, reactionType=$reactionType)"
        }
    }

    /**
     * Equality covers both the event id and the interested flag, so opposite requests for one
     * event are distinct actions.
     */
    class ToggleInterested(val eventId: String, val interested: Boolean) : FeedAction2 {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ToggleInterested) return false

            if (eventId != other.eventId) return false
            if (interested != other.interested) return false

            return true
        }

        override fun hashCode(): Int {
            var result = eventId.hashCode()
            result = 31 * result + interested.hashCode()
            return result
        }

        override fun toString(): String {
            return "ToggleInterested(eventId=$eventId, interested=$interested)"
        }
    }

    /**
     * Identifies a new post by both its page id and its post id, and both must match for equality.
     */
    class PostCreated(val pageId: String, val postId: String) : FeedAction2 {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PostCreated) return false

            if (pageId != other.pageId) return false
            if (postId != other.postId) return false

            return true
        }

        override fun hashCode(): Int {
            var result = pageId.hashCode()
            result = 31 * result + postId.hashCode()
            return result
        }

        override fun toString(): String {
            return "PostCreated(pageId=$pageId, postId=$postId)"
        }
    }

    /**
     * Has the same shape as ApplyReaction but is a distinct class, so an apply and a remove with
     * equal values are never equal.
     */
    class RemoveReaction(val postId: String, val reactionType: ReactionType) : FeedAction2 {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RemoveReaction) return false

            if (postId != other.postId) return false
            if (reactionType != other.reactionType) return false

            return true
        }

        override fun hashCode(): Int {
            var result = postId.hashCode()
            result = 31 * result + reactionType.hashCode()
            return result
        }

        override fun toString(): String {
            return "RemoveReaction(postId=$postId, reactionType=$reactionType)"
        }
    }

    class TogglePostContent(val postId: String, val extended: Boolean) : FeedAction2 {
        /** Whether the post's content is to be shown in full. */
        val expanded: Boolean get() = extended

        /**
         * Only extended enters equality and hashing, and expanded adds nothing because it is read
         * from extended.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TogglePostContent) return false

            if (postId != other.postId) return false
            if (extended != other.extended) return false

            return true
        }

        override fun hashCode(): Int {
            var result = postId.hashCode()
            result = 31 * result + extended.hashCode()
            return result
        }

        override fun toString(): String {
            return "TogglePostContent(postId=$postId, extended=$extended)"
        }
    }

    /**
     * A singleton, so every Reload is the same instance, and as a data object it prints as Reload.
     */
    data object Reload : FeedAction2
    /** Opens the detail of the item of this id and type once the screen has prepared it. */
    data class ShowDetail(val id: String, val type: String) : FeedAction2
    /**
     * Like Reload, a stateless singleton with one instance.
     */
    data object LoadMore : FeedAction2
}
