/*
 * Wraps the reaction-removal request as a use case. execute copies postId and reactionType into
 * the request's params and returns its Either unchanged. dispatcher is the request's own.
 */
package app.posts.usecase

import app.either.Either
import app.failure.Failure
import app.imaging.UseCase
import app.media.ReactionType
import app.model.ownership.ReactionRequests
import kotlinx.coroutines.CoroutineDispatcher

/** Removes the user's reaction from a post. */
class DeleteReactionUseCase(private val removeReaction: ReactionRequests) :
    UseCase<DeleteReactionUseCase.Params, Either<Failure, Unit>> {

    override val dispatcher: CoroutineDispatcher get() = removeReaction.dispatcher

    data class Params(val postId: String, val reactionType: ReactionType)

    /**
     * Adds no retry or mapping; a Left from the request reaches the caller as it is.
     */
    override suspend fun execute(params: Params): Either<Failure, Unit> =
        removeReaction.execute(ReactionRequests.Params(params.postId, params.reactionType))
}
