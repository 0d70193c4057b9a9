/*
 * Pairs a post with the reaction type whose application failed.
 */
package app.feed

import app.media.ReactionType

data class Failed(
    val postId: String,
    val reactionType: ReactionType
) : PostState
