package app.events5

import app.events3.GetEventsQuery
import app.pagination.EventsQuery
import app.pagination.Pagination
import app.pagination.QueryParameterMap
import app.request2.GetInterestedEventsUseCase
import app.request2.TrackEvent
import app.request2.ViewEvent

interface EventsApi {
    suspend fun getEventsByPageId(pageId: String): Any

    suspend fun getEventsByFilter(event: TrackEvent.TrackAction.WithUserId): Any

    suspend fun getEventsByQuery(params: GetInterestedEventsUseCase.Params): Any

    suspend fun getEventsByParams(params: EventsParams): Any

    suspend fun getEventsByRange(event: ViewEvent.ViewAction.ViewWithUserId): Any

    /**
     * Pairs one page of pagination with the event query, so both travel as a single EventsQuery.
     */
    data class EventsParams(
        val paginationParameter: Pagination,
        val queryMap: GetEventsQuery
    ) : EventsQuery {
        override fun toQueryParams() : QueryParameterMap {
            // Pagination parameters are converted first, and the event query parameters are then
            // merged into that same map.
            return paginationParameter.toQueryParams().putAllParameters(queryMap.toQueryParams())
        }
    }

}
