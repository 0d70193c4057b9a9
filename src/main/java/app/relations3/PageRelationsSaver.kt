package app.relations3

import app.network.error.PagedRequest
import kotlinx.coroutines.CoroutineDispatcher
import relation.CityEventHandler
import relation.GetRelationsPaginatedParams
import relations.PageRequestById
import relations.RelationsService

class PageRelationsSaver(
    override val dispatcher: CoroutineDispatcher,
    private val relationsRepository: RelationsService,
) : CityEventHandler {

    /**
     * Only queryMap is sent, wrapped in PageRequestById; the pagination parameter in params is
     * unused.
     */
    override suspend fun execute(
        params: PagedRequest.PagedParams
    ) = relationsRepository.updateRelation(PageRequestById((params as GetRelationsPaginatedParams).queryMap))
}
