package app.feed

import app.media.ReactionType

/** The server added the reaction to the post; animated tells whether the screen animates it. */
data class ReactionAdded(val postId: String, val reactionType: ReactionType, val animated: Boolean) : FeedEvent
