package app.events4

import app.either.Either
import app.failure.Failure
import app.network.dto.PagedListDTO
import app.pagination.QueryParameterMap
import events.data.model.EventDTO
import events.data.model.InterestedEventsResponseDTO
import events.data.model.SetInterestedStateDTO

/**
 * The events that the server holds: one event, a page of events, the events a user is interested
 * in, and marking or unmarking interest in an event.
 */
interface EventDatasource {

    suspend fun getEventDetails(id: String): Either<Failure, EventDTO>

    suspend fun trackEvent(id: String, options: SetInterestedStateDTO): Either<Failure, Unit>

    suspend fun loadEvents(params: QueryParameterMap): Either<Failure, PagedListDTO<EventDTO>>

    suspend fun loadInterestedEvents(id: String): Either<Failure, InterestedEventsResponseDTO>

    suspend fun trackViewEvent(id: String, options: SetInterestedStateDTO): Either<Failure, Unit>
}
