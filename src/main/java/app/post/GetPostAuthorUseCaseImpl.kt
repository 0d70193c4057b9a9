/*
 * Fetches a post's author from the posts API on the injected dispatcher, then maps it with
 * AuthorMapper.
 */
package app.post

import api.content.PostApi
import app.either.Either
import app.either.flatMap
import app.failure.Failure
import app.mapper3.AuthorMapper
import app.model.author.PostAuthor
import app.model.ownership.GetPostAuthorUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Loads the author of a post from the posts API.
 */
class GetPostAuthorUseCaseImpl(
    override val dispatcher: CoroutineDispatcher,
    private val service: PostApi,
    private val authorMapper: AuthorMapper
) : GetPostAuthorUseCase {

    /**
     * flatMap runs the mapper only on success, so an API failure passes through as Left. A mapping
     * failure also ends as Left.
     */
    override suspend fun execute(params: GetPostAuthorUseCase.Params): Either<Failure, PostAuthor> =
        withContext(dispatcher) { service.getPostAuthor(params.postId).flatMap { authorMapper.map(it) } }
}
