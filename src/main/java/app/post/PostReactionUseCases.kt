/*
 * Two reaction use cases share one post repository and run on the injected dispatcher. Adding a
 * reaction reduces the repository's result to Unit, while removing one passes the repository's
 * result straight back.
 */
package app.post

import app.either.Either
import app.failure.Failure
import app.model.ownership.ReactionRequest
import app.model.ownership.ReactionRequests
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/** Adds a reaction to a post through the post repository. */
class AddPostReactionUseCase(
    override val dispatcher: CoroutineDispatcher,
    private val repository: PostRepository,
) : ReactionRequest {

    override suspend fun execute(params: ReactionRequest.Params): Either<Failure, Unit> = withContext(dispatcher) {
        // The stored reaction in a successful result is dropped, so the caller gets only success
        // or the failure.
        when (val result = repository.fetchPageCategories(params)) {
            is Either.Left -> Either.Left(result.value)
            is Either.Right -> Either.Right(Unit)
        }
    }
}

/** Removes a reaction from a post through the post repository. */
class RemovePostReactionUseCase(
    override val dispatcher: CoroutineDispatcher,
    private val repository: PostRepository,
) : ReactionRequests {

    override suspend fun execute(params: ReactionRequests.Params): Either<Failure, Unit> =
        withContext(dispatcher) { repository.fetchPageSummaries(params) }
}
