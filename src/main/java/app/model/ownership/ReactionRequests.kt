package app.model.ownership

import app.either.Either
import app.failure.Failure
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

    /** Removes the reaction from the post. */
    suspend fun execute(params: Params): Either<Failure, Unit>

    suspend operator fun invoke(params: Params): Either<Failure, Unit> = execute(params)
}
