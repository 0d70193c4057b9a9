package app.feed

import app.media.ReactionType

/** Removing a reaction from a post was asked for; the post shows it as pending until it is removed or fails. */
data class ReactionRemovalRequested(val postId: String, val reactionType: ReactionType) : FeedEvent
