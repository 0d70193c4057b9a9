package app.events4

import app.network.api.LazyApiClient
import app.pagination.QueryParameterMap
import events.data.model.SetInterestedStateDTO

/**
 * Implements PostEditorOps by passing each call straight to the LazyApiClient, with no caching or
 * mapping.
 */
class EventsRepository(
    private val eventsService: LazyApiClient
): PostEditorOps {

    override suspend fun getEvent(id: String) = eventsService.getEvent(id)

    override suspend fun getEventWithOptions(id: String, options: SetInterestedStateDTO) =
        eventsService.getEventWithOptions(id, options)

    override suspend fun getEvents(params: QueryParameterMap) = eventsService.getEvents(params)

    override suspend fun deleteEvent(id: String) = eventsService.deleteEvent(id)

    override suspend fun updateEvent(id: String, options: SetInterestedStateDTO) =
        eventsService.updateEvent(id, options)
}
