package events

import app.media.ReactionType

/** The user reacted to a post. */
data class ReactionSelected(val postId: String, val reactionType: ReactionType) : CityFeedAction
