package app.base

import app.content.PostData
import app.media.ReactionType
import kotlinx.coroutines.Job

/**
 * Hears of posts that the app created, changed or deleted and of reactions added or removed,
 * through ContentEventBus.
 */
interface ContentBaseListener {

    /** The listener's running jobs by key. */
    val jobsByKey: MutableMap<String, Job>

    fun onPostCreated(createdPost: PostData)

    fun onPostModified(modifiedPost: PostData)

    fun onPostDeleted(deletedPostId: String)

    fun onReactionAdded(postId: String, reactionType: ReactionType)

    fun onReactionRemoved(postId: String, reactionType: ReactionType)
}
