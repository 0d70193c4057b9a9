package feedmodel

import app.media.Shareable

/** What the post list shares: a post, by id. */
sealed interface ShareableInterface {
    data class Post(val postId: String) : ShareableInterface

    /** The same content as the share screens take it. */
    fun toShareable(): Shareable = when (this) {
        is Post -> Shareable.ContentCache(postId)
    }
}
