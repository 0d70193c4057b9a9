/*
 * Pairs a post with an applied reaction type and an animated flag.
 */
package app.feed

import app.media.ReactionType

data class Applied(
    val postId: String,
    val reactionType: ReactionType,
    val animated: Boolean
) : PostState
