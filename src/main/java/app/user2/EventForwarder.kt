package app.user2

import app.either.Either
import app.events5.EventsApi
import app.failure.Failure
import app.request2.ListRequest
import kotlinx.coroutines.CoroutineDispatcher

class EventForwarder(
    override val dispatcher: CoroutineDispatcher,
    private val eventRepository: EventsApi
) : ListRequest {

    override suspend fun execute(params: ListRequest.ListParams): Either<Failure, List<EventGallery>> {
        // Maps paginationParameter to nextPage and queryMap to filters, and returns the repository
        // result unchanged.
        return eventRepository.getEventsByParams(
            EventsApi.EventRequestParams(
                nextPage = params.paginationParameter,
                filters = params.queryMap
            )
        )
    }

}
