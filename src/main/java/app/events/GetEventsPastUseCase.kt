/*
 * Runs one past-events page request on the injected dispatcher, mapping the pager's generic params
 * into the events API's params.
 */
package app.events

import app.either.Either
import app.events3.GetEventsQuery
import app.events5.EventsApi
import app.failure.Failure
import app.network.error.ItemsPage
import app.network.error.PagedRequest
import app.pagination.Pagination
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/** Loads one page of an owner's past events from the events API. */
class GetEventsPastUseCase(
    override val dispatcher: CoroutineDispatcher,
    private val eventRepository: EventsApi,
) : PagedRequest {

    override suspend fun execute(params: PagedRequest.PagedParams): Either<Failure, ItemsPage> =
        withContext(dispatcher) {
            // Requires params to be this class's Params: any other PagedParams fails the cast.
            eventRepository.getEventsByParams(
                EventsApi.EventsParams(params.paginationParameter, (params as Params).query)
            )
        }

    data class Params(
        val pagination: Pagination,
        val query: GetEventsQuery,
        override val fallback: Boolean? = null,
    ) : PagedRequest.PagedParams {
        override val paginationParameter: Pagination get() = pagination

        /**
         * Keeps the query and swaps pagination and fallback, so the pager can ask for another page
         * of the same events.
         */
        override fun copyWith(fallback: Boolean?, paginationParameter: Pagination): Params =
            Params(paginationParameter, query, fallback)
    }
}
