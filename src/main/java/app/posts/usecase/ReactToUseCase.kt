/*
 * Mirrors the removal use case for adding a reaction. Params are copied into the request's own,
 * and the request's Either is returned unchanged on the request's dispatcher.
 */
package app.posts.usecase

import app.either.Either
import app.failure.Failure
import app.imaging.UseCase
import app.media.ReactionType
import app.model.ownership.ReactionRequest
import kotlinx.coroutines.CoroutineDispatcher

/** Adds the user's reaction to a post. */
class ReactToUseCase(private val addReaction: ReactionRequest) : UseCase<ReactToUseCase.Params, Either<Failure, Unit>> {

    override val dispatcher: CoroutineDispatcher get() = addReaction.dispatcher

    data class Params(val postId: String, val reactionType: ReactionType)

    /**
     * The call is not retried here, and a Left is not turned into anything else.
     */
    override suspend fun execute(params: Params): Either<Failure, Unit> =
        addReaction.execute(ReactionRequest.Params(params.postId, params.reactionType))
}
