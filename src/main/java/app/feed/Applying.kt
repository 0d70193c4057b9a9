/*
 * Pairs a post with the reaction type being applied to it.
 */
package app.feed

import app.media.ReactionType

data class Applying(
    val postId: String,
    val reactionType: ReactionType
) : PostState
