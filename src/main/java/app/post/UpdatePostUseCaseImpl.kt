package app.post

import app.content.ContentItem
import app.either.Either
import app.either.map
import app.failure.Failure
import app.model.ownership.UpdatePostRequest
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Patches the changed fields of a post through the post repository and hands back its domain form.
 */
class UpdatePostUseCaseImpl(
    override val dispatcher: CoroutineDispatcher,
    private val repository: PostRepository
) : UpdatePostRequest {

    @Suppress("UNCHECKED_CAST")
    override suspend fun execute(params: UpdatePostRequest.UpdatePostParams): Either<Failure, ContentItem> =
        withContext(dispatcher) {
            (repository.fetchPageDetails(params) as Either<Failure, Any?>).map { it as ContentItem }
        }
}
