/*
 * Fetches one post by its id from the posts API on the injected dispatcher, then maps it with
 * PostItemMapper and returns the mapped item as a ContentItem.
 */
package app.post

import api.content.PostApi
import app.content.ContentItem
import app.either.Either
import app.either.flatMap
import app.either.map
import app.failure.Failure
import app.mapper3.PostItemMapper
import app.model.ownership.GetPostUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Loads one post from the posts API and maps it to its domain form.
 */
class GetPostUseCaseImpl(
    override val dispatcher: CoroutineDispatcher,
    private val service: PostApi,
    private val postItemMapper: PostItemMapper
) : GetPostUseCase {

    override suspend fun execute(params: GetPostUseCase.StoreRequestData): Either<Failure, ContentItem> =
        withContext(dispatcher) {
            // An API failure skips mapping; the cast to ContentItem throws if the mapper yields
            // another type.
            service.getPost(params.postId).flatMap { post ->
                postItemMapper.mapItem(post).map { it as ContentItem }
            }
        }
}
