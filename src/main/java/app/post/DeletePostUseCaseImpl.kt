/*
 * Asks the posts API to delete one post by its id on the injected dispatcher. The API's Either
 * result comes back unchanged, with no mapping step.
 */
package app.post

import api.content.PostApi
import app.either.Either
import app.failure.Failure
import app.model.ownership.DeletePostUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Deletes a post through the posts API.
 */
class DeletePostUseCaseImpl(
    override val dispatcher: CoroutineDispatcher,
    private val service: PostApi
) : DeletePostUseCase {

    override suspend fun execute(params: DeletePostUseCase.Params): Either<Failure, Unit> =
        withContext(dispatcher) { service.deletePost(params.postId) }
}
