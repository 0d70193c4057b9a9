/*
 * Turns a query's source into an insight scope and builds the post query params from it, together
 * with the period, filter and pagination. It then calls the posts API and maps the returned posts
 * to items. An API or mapper failure ends as Left, and the page's pagination info is read from the
 * raw response.
 */
package app.post

import api.content.PostApi
import app.config.InsightScope
import app.config.MediaSource
import app.either.Either
import app.failure.Failure
import app.imaging.SessionStore
import app.mapper3.PostItemMapper
import app.model.ownership.QueryRequests
import app.network.error.ItemsPage
import app.network.error.PagedRequest
import app.network.error.PaginationInfoMapper
import app.repository2.FeedRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Loads one page of the posts that a query asks for: those of a city, a page or a user (the
 * signed-in user for Lookup), of the query's period and post categories.
 */
class GetPostsUseCase(
    override val dispatcher: CoroutineDispatcher,
    private val api: PostApi,
    private val session: SessionStore,
    private val postItemMapper: PostItemMapper,
) : QueryRequests {

    override suspend fun execute(params: PagedRequest.PagedParams): Either<Failure, ItemsPage> =
        withContext(dispatcher) {
            // Params must be QueryRequests.Params, or the cast throws ClassCastException.
            val queryParams = params as QueryRequests.Params
            val query = queryParams.queryMap
            // A Lookup source uses the signed-in user's id. If none is stored, the call ends with
            // Failure.Idle before any request is sent.
            val scope = when (val source = query.scope) {
                is MediaSource.City -> InsightScope.CityScope(source.cityId)
                is MediaSource.Page -> InsightScope.PageScope(source.pageId)
                is MediaSource.User.Known -> InsightScope.UserScope(source.userId)
                is MediaSource.User.Lookup ->
                    InsightScope.UserScope(session.getUserId() ?: return@withContext Either.Left(Failure.Idle))
            }
            val postsParams = FeedRepository.PostsParams(queryParams.paginationParameter, query.period, scope, query.filter)
            // A mapper failure that is not a Failure becomes Failure.Idle, and a null mapped list
            // becomes an empty page. The pagination info still comes from the response.
            when (val result = api.getPosts(postsParams.toQueryParams())) {
                is Either.Left -> Either.Left(result.value)
                is Either.Right -> when (val posts = postItemMapper.mapList(result.value.data)) {
                    is Either.Left -> Either.Left(posts.value as? Failure ?: Failure.Idle)
                    is Either.Right -> Either.Right(ItemsPage(posts.value.orEmpty(), PaginationInfoMapper.toPaginationInfo(result.value)))
                }
            }
        }
}
