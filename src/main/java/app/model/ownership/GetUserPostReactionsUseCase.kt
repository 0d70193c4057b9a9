/*
 * Fetches the page status for the session's user id on the use case's dispatcher.
 */
package app.model.ownership

import app.content.UserPostReactions
import app.either.Either
import app.failure.Failure
import app.imaging.SessionStore
import app.post.PostRepository
import app.repository2.PageStatusRequest
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/** Loads the signed-in user's reactions on posts (the ids of the posts they reacted to). */
class GetUserPostReactionsUseCase(
    override val dispatcher: CoroutineDispatcher,
    private val repository: PostRepository,
    private val session: SessionStore,
) : OwnershipState {

    override suspend fun execute(variant: OwnershipState.Variant): Either<Failure, UserPostReactions> =
        withContext(dispatcher) {
            // With no signed-in user id, this returns Left(Failure.Idle) and never calls the
            // repository.
            val userId = session.getUserId() ?: return@withContext Either.Left(Failure.Idle)
            // The user id is the request's only input.
            repository.fetchPageStatus(PageStatusRequest(userId))
        }
}
