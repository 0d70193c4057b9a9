/*
 * Feed state naming the post and reaction type whose reaction failed.
 */
package app.feed

import app.media.ReactionType

internal data class Failed(
    val postId: String,
    val reactionType: ReactionType
) : FeedState
