/*
 * Routes event detail, list, interest-tracking and view-tracking requests to the LazyApiClient and
 * returns whatever each client call returns.
 */
package app.events4

import app.network.api.LazyApiClient
import app.pagination.QueryParameterMap
import events.data.model.SetInterestedStateDTO

/**
 * Implements EventDatasource by passing each call straight to the LazyApiClient, with no caching or
 * mapping.
 */
class EventsRepository(
    private val eventsService: LazyApiClient
): EventDatasource {

    override suspend fun getEventDetails(id: String) = eventsService.fetchById(id)

    override suspend fun trackEvent(id: String, options: SetInterestedStateDTO) =
        eventsService.setInterestedState(id, options)

    override suspend fun loadEvents(params: QueryParameterMap) = eventsService.fetchList(params)

    /**
     * Interested events for an id are fetched with fetchDetails, not fetchList.
     */
    override suspend fun loadInterestedEvents(id: String) = eventsService.fetchDetails(id)

    /**
     * View tracking goes through updateInterestedState, while trackEvent uses setInterestedState
     * with the same DTO type.
     */
    override suspend fun trackViewEvent(id: String, options: SetInterestedStateDTO) =
        eventsService.updateInterestedState(id, options)
}
