/*
 * Post feed state recording a reaction applied to a post, with an animation flag.
 */
package app.feed

import app.media.ReactionType

internal data class AppliedReaction(
    val postId: String,
    val reactionType: ReactionType,
    val animated: Boolean
) : PostFeedState
