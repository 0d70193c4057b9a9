/*
 * Records which reaction type a user gave to a post.
 */
package app.content

import app.media.ReactionType

data class PostReaction(
	val postId: String,
	val userId: String,
	val reactionType: ReactionType,
)
