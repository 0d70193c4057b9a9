/*
 * Declares suspend calls for events, and each one returns an Either with a Failure on the left.
 * EventsParams combines pagination with an event query so the paged call can send both as one set
 * of query parameters.
 */
package app.events5

import app.either.Either
import app.events3.GetEventsQuery
import app.failure.Failure
import app.network.error.ItemsPage
import event.EventV2
import app.pagination.EventsQuery
import app.pagination.Pagination
import app.pagination.QueryParameterMap
import app.request2.GetInterestedEventsUseCase
import app.request2.TrackEvent
import app.request2.ViewEvent

interface EventsApi {
    suspend fun getEventsByPageId(pageId: String): Either<Failure, EventV2>

    suspend fun getEventsByFilter(event: TrackEvent.TrackAction.WithUserId): Either<Failure, Unit>

    suspend fun getEventsByQuery(params: GetInterestedEventsUseCase.Action): Either<Failure, List<String>>

    suspend fun getEventsByParams(params: EventsParams): Either<Failure, ItemsPage>

    suspend fun getEventsByRange(event: ViewEvent.ViewAction.ViewWithUserId): Either<Failure, Unit>

    data class EventsParams(
        val paginationParameter: Pagination,
        val queryMap: GetEventsQuery
    ) : EventsQuery {
        // Pagination parameters form the base map, and putAllParameters adds the filter query's
        // parameters to it, so the request carries both sets together.
        override fun toQueryParams() : QueryParameterMap {
            return paginationParameter.toQueryParams().putAllParameters(queryMap.toQueryParams())
        }
    }

}
