/*
 * Feed state for a reaction removed from a post, with an animation flag.
 */
package app.feed

import app.media.ReactionType

internal data class Removed(
    val postId: String,
    val reactionType: ReactionType,
    val animated: Boolean
) : FeedState
