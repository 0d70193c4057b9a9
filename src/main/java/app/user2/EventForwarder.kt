/*
 * Forwards a paged list request to the events repository's parameter-based query, returning one
 * page of items.
 */
package app.user2

import app.either.Either
import app.events5.EventsApi
import app.failure.Failure
import app.network.error.ItemsPage
import app.network.error.PagedRequest
import app.request2.ListRequest
import kotlinx.coroutines.CoroutineDispatcher

class EventForwarder(
    override val dispatcher: CoroutineDispatcher,
    private val eventRepository: EventsApi
) : ListRequest {

    /**
     * params must be a ListRequest.ListParams at runtime, because the cast throws
     * ClassCastException for any other PagedParams subtype before the repository is ever called.
     */
    override suspend fun execute(params: PagedRequest.PagedParams): Either<Failure, ItemsPage> {
        // Passes paginationParameter and queryMap on as EventsParams, and returns the repository
        // result unchanged.
        return eventRepository.getEventsByParams(
            EventsApi.EventsParams(
                paginationParameter = params.paginationParameter,
                queryMap = (params as ListRequest.ListParams).queryMap
            )
        )
    }

}
