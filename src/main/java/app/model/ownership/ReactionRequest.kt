/*
 * Declares an API contract for adding a typed reaction to a post, yielding Unit on success or a
 * Failure.
 */
package app.model.ownership

import app.either.Either
import app.failure.Failure
import app.imaging.ApiContract
import app.media.ReactionType

interface ReactionRequest : ApiContract {
    data class Params(val postId: String, val reactionType: ReactionType)

    /** Adds the reaction to the post. */
    suspend fun execute(params: Params): Either<Failure, Unit>

    /**
     * Delegates to execute so instances can be called like functions.
     */
    suspend operator fun invoke(params: Params): Either<Failure, Unit> = execute(params)
}
