/*
 * Feed state carrying the post and reaction type of a reaction being removed.
 */
package app.feed

import app.media.ReactionType

internal data class Removing(
    val postId: String,
    val reactionType: ReactionType
) : FeedState
