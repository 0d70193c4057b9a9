package events

import app.media.ReactionType

/** The user changed their reaction on a post. */
data class ReactionChanged(val postId: String, val reactionType: ReactionType) : CityFeedAction
