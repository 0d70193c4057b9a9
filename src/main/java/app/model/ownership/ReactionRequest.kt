package app.model.ownership

import app.imaging.ApiContract
import app.media.ReactionType

interface ReactionRequest : ApiContract {
    /**
     * Carries one reaction of the given type for the post named by postId.
     */
    data class Params(val postId: String, val reactionType: ReactionType)
}
