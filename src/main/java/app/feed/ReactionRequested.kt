package app.feed

import app.media.ReactionType

/** A reaction on a post was asked for; the post shows it as pending until it is added or fails. */
data class ReactionRequested(val postId: String, val reactionType: ReactionType) : FeedEvent
