package app.feed

import app.media.ReactionType

/** The server removed the reaction from the post; animated tells whether the screen animates it. */
data class ReactionRemoved(val postId: String, val reactionType: ReactionType, val animated: Boolean) : FeedEvent
