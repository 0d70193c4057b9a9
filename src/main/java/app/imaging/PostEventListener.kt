package app.imaging

import app.content.ContentItem
import app.media.ReactionType

/**
 * Hears of posts created, deleted or modified and of reactions applied or removed (PostEventBus).
 * reactions holds the last reaction event per post id.
 */
interface PostEventListener {

    val reactions: MutableMap<String, ReactionEvent>

    fun onPostCreated(createdPost: ContentItem)

    fun onPostDeleted(deletedPostId: String)

    fun onPostModified(modifiedPost: ContentItem)

    fun onReactionAdded(postId: String, reactionType: ReactionType)

    fun onReactionRemoved(postId: String, reactionType: ReactionType)
}
