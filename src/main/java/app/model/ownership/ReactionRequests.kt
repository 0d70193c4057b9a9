package app.model.ownership

import app.imaging.ApiContract
import app.media.ReactionType

/**
 * Parameters for reacting to a post
 */
interface ReactionRequests : ApiContract {
    /**
     * Pairs one post id with the reaction type to apply.
     */
    data class Params(
        val postId: String,
        val postReaction: ReactionType
    )
}
