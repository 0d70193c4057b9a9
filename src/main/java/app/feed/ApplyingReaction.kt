/*
 * Feed state carrying the post and reaction type of a reaction being applied.
 */
package app.feed

import app.media.ReactionType

internal data class Applying(
    val postId: String,
    val reactionType: ReactionType
) : FeedState
