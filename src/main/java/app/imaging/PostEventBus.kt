/*
 * Keeps one process-wide set of PostEventListener objects and sends every post or reaction change
 * to each subscriber, logging every step. Delivery follows subscription order.
 */
package app.imaging

import app.content.ContentItem
import app.media.ReactionType
import timber.log.Timber

object PostEventBus {

    /**
     * The linked set keeps insertion order for delivery and holds each listener once, so
     * subscribing twice has no effect.
     */
    private val subscribers = LinkedHashSet<PostEventListener>()

    fun notifyPostCreated(post: ContentItem) {
        Timber.d("postCreated: $post")
        subscribers.forEach {
            it.onPostCreated(post)
        }
    }

    fun notifyPostDeleted(postId: String) {
        Timber.d("postDeleted: $postId")
        subscribers.forEach {
            it.onPostDeleted(postId)
        }
    }

    fun notifyPostModified(post: ContentItem) {
        Timber.d("postModified: $post")
        subscribers.forEach {
            it.onPostModified(post)
        }
    }

    /**
     * Each listener's reactions map gets its entry before the callback runs, so onReactionAdded
     * can already read it. A later event for the same post replaces the earlier entry.
     */
    fun notifyReactionApplied(postId: String, reactionType: ReactionType) {
        Timber.d("reactionApplied: $postId")
        subscribers.forEach {
            it.reactions[postId] = ReactionEvent.Apply(postId, reactionType)
            Timber.d("reactionApplied: ${it.reactions}")
            it.onReactionAdded(postId, reactionType)
        }
    }

    fun notifyReactionRemoved(postId: String, reactionType: ReactionType) {
        Timber.d("reactionRemoved: $postId")
        subscribers.forEach {
            // Removal is stored as a Remove entry, not by deleting the key, so the map still
            // records the last change for that post.
            it.reactions[postId] = ReactionEvent.Remove(postId, reactionType)
            Timber.d("reactionRemoved: ${it.reactions}")
            it.onReactionRemoved(postId, reactionType)
        }
    }

    /**
     * Returns true only when the listener was newly added; unsubscribe returns false if the
     * listener was not present.
     */
    fun subscribe(viewModel: PostEventListener) =
        subscribers.add(viewModel).also { Timber.d("subscribed: $subscribers") }

    fun unsubscribe(viewModel: PostEventListener) =
        subscribers.remove(viewModel).also { Timber.d("unsubscribed: $subscribers") }
}
