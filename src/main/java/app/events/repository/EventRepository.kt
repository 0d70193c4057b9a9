/*
 * Serves event reads and interest or view tracking by calling EventDatasource and, for detail and
 * list results, converting its responses with DetailMapper. Every method returns an Either. A Left
 * from the datasource is rebuilt as a new Left with the same failure rather than thrown, so
 * callers handle errors through a single channel. Paginated results combine the mapped list with
 * pagination info read from the raw response.
 */
package app.events.repository

import app.either.Either
import app.events4.EventDatasource
import app.failure.Failure
import event.EventV2 as Event
import app.events5.EventsApi
import app.mapping6.DetailMapper
import app.network.error.ItemsPage
import app.network.error.PaginationInfoMapper
import app.request2.GetInterestedEventsUseCase as InterestedEventsRequest
import app.request2.TrackEvent
import app.request2.ViewEvent
import events.data.model.SetInterestedStateDTO

class EventRepository(
    private val eventDatasource: EventDatasource,
    private val eventMapper: DetailMapper
) : EventsApi {
    override suspend fun getEventsByPageId(pageId: String): Either<Failure, Event> {
        // The mapper returns its own Either, so its result is returned as is and a mapping failure
        // also surfaces as a Left.
        return when (val result = eventDatasource.getEventDetails(pageId)) {
            is Either.Left -> Either.Left(result.value)

            is Either.Right -> eventMapper.map(result.value)
        }
    }

    override suspend fun getEventsByFilter(action: TrackEvent.TrackAction.WithUserId): Either<Failure, Unit> =
        eventDatasource.trackEvent(action.eventId, SetInterestedStateDTO(action.userId))

    override suspend fun getEventsByQuery(request: InterestedEventsRequest.Action): Either<Failure, List<String>> =
        when (val result = eventDatasource.loadInterestedEvents(request.userId)) {
            is Either.Left -> Either.Left(result.value)

            is Either.Right -> Either.Right(result.value.list.map { it.id })
        }

    /**
     * Two stages can fail here, the datasource call and mapList, and either Left stops the chain.
     * Pagination info is built from the whole raw response, not from the mapped list.
     */
    override suspend fun getEventsByParams(params: EventsApi.EventsParams): Either<Failure, ItemsPage> =
        when (val result = eventDatasource.loadEvents(params.toQueryParams())) {
            is Either.Left -> Either.Left(result.value)

            is Either.Right -> when (val events = eventMapper.mapList(result.value.data)) {
                is Either.Left -> Either.Left(events.value)

                is Either.Right -> Either.Right(
                    ItemsPage(
                        events.value,
                        PaginationInfoMapper.toPaginationInfo(result.value)
                    )
                )
            }
        }

    override suspend fun getEventsByRange(action: ViewEvent.ViewAction.ViewWithUserId): Either<Failure, Unit> =
        eventDatasource.trackViewEvent(action.eventId, SetInterestedStateDTO(action.userId))
}
