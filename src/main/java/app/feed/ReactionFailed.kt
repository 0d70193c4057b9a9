package app.feed

import app.media.ReactionType

/** Adding or removing a reaction failed; the post's pending mark is cleared. */
data class ReactionFailed(val postId: String, val reactionType: ReactionType) : FeedEvent
