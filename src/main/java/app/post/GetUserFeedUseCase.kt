/*
 * Resolves the user whose feed is wanted, builds a query map from the pagination params plus an
 * optional category filter, and calls the feed API. Each returned post is mapped together with its
 * reason. An API or mapper failure comes back as Left, and pagination info comes from the raw
 * response.
 */
package app.post

import api.content.FeedApi
import app.either.Either
import app.failure.Failure
import app.imaging.SessionStore
import app.mapping3.mapList
import app.model.ownership.CategoryListRequests
import app.model.ownership.CategoryListRequests.CategoryListParams
import app.network.error.ItemsPage
import app.network.error.PagedRequest
import app.network.error.PaginationInfoMapper
import app.pagination.QueryParameterMap
import feed.mapper.PostWithReasonMapper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Loads one page of a user's feed (the signed-in user's for Own): the posts of the pages and cities
 * they follow, each with the reason it is shown, narrowed to the given post categories.
 */
class GetUserFeedUseCase(
    override val dispatcher: CoroutineDispatcher,
    private val api: FeedApi,
    private val session: SessionStore,
    private val itemMapper: PostWithReasonMapper,
) : CategoryListRequests {

    override suspend fun execute(params: PagedRequest.PagedParams): Either<Failure, ItemsPage> =
        withContext(dispatcher) {
            val feedParams = params as CategoryListParams
            // Own reads the signed-in user's id. If none is stored, the call ends with
            // Failure.Idle and no request is made.
            val userId = when (feedParams) {
                is CategoryListParams.Own -> session.getUserId() ?: return@withContext Either.Left(Failure.Idle)
                is CategoryListParams.User -> feedParams.userId
            }
            // The pagination parameters go in first, so the category filter key is added alongside
            // them.
            val query = QueryParameterMap().putAllParameters(feedParams.paginationParameter.toQueryParams())
            // A null or empty category list adds no filter. For example, categories a and b send
            // filter[postCategories]=a,b.
            feedParams.categories?.takeIf { it.isNotEmpty() }?.let { query["filter[postCategories]"] = it.joinToString(",") }
            when (val result = api.getUserFeed(userId, query)) {
                is Either.Left -> Either.Left(result.value)
                is Either.Right -> when (val items = itemMapper.mapList(result.value.data)) {
                    is Either.Left -> Either.Left(items.value)
                    is Either.Right -> Either.Right(ItemsPage(items.value, PaginationInfoMapper.toPaginationInfo(result.value)))
                }
            }
        }
}
