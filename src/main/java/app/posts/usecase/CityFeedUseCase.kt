/*
 * Adapts the city feed request to the PagedRequest contract. The caller builds Params, and the
 * paging code calls copyWith to put in the next Pagination and fallback. execute then unpacks
 * those fields into the request's own params and returns its result as is.
 */
package app.posts.usecase

import app.content.ItemModel
import app.either.Either
import app.failure.Failure
import app.model.ownership.CityFilterRequests
import app.network.error.ItemsPage
import app.network.error.PagedRequest
import app.pagination.Pagination
import kotlinx.coroutines.CoroutineDispatcher

/** One page of a city's feed, of all posts or of one category's, through the city feed request. */
class CityFeedUseCase(private val cityFeed: CityFilterRequests) : PagedRequest {

    /**
     * The dispatcher is the wrapped request's own, not a separate one.
     */
    override val dispatcher: CoroutineDispatcher get() = cityFeed.dispatcher

    data class Params(
        val paging: Pagination,
        val category: ItemModel? = null,
        val cityId: String,
        override val fallback: Boolean? = null,
    ) : PagedRequest.PagedParams {

        /**
         * Gives paging under the name the interface reads; copyWith is the only way it changes.
         */
        override val paginationParameter: Pagination get() = paging

        /**
         * copy keeps category and cityId, so every later page asks for the same city and category
         * as the first.
         */
        override fun copyWith(fallback: Boolean?, paginationParameter: Pagination): Params =
            copy(paging = paginationParameter, fallback = fallback)
    }

    override suspend fun execute(params: PagedRequest.PagedParams): Either<Failure, ItemsPage> {
        // Any other PagedParams implementation throws ClassCastException here, so callers must
        // pass this class's Params.
        val feedParams = params as Params
        // Fields go in the request's order: fallback, pagination, category, cityId; a null
        // category asks for all posts.
        return cityFeed.execute(
            CityFilterRequests.Params(feedParams.fallback, feedParams.paginationParameter, feedParams.category, feedParams.cityId)
        )
    }
}
