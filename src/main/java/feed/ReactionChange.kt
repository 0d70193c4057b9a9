package feed

import app.feed.FeedEvent
import app.media.ReactionType

/*
 * The steps of a reaction on a feed post: the request is running (Adding, Removing), it succeeded
 * (Added, Removed, with whether the change is animated), or it failed.
 */

data class ReactionAdding(val postId: String, val reactionType: ReactionType) : FeedEvent

data class ReactionAdded(val postId: String, val reactionType: ReactionType, val animated: Boolean) : FeedEvent

data class ReactionRemoving(val postId: String, val reactionType: ReactionType) : FeedEvent

data class ReactionRemoved(val postId: String, val reactionType: ReactionType, val animated: Boolean) : FeedEvent

data class ReactionFailed(val postId: String, val reactionType: ReactionType) : FeedEvent
