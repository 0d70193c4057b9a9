package app.relations3

import app.network.error.PagedRequest
import kotlinx.coroutines.CoroutineDispatcher
import relation.CityEventHandler
import relation.GetRelationsPaginatedParams
import relations.RelationsService

class PageRelationsSaver(
    override val dispatcher: CoroutineDispatcher,
    private val relationsRepository: RelationsService,
) : CityEventHandler {

    /**
     * Passes both the pagination parameter and the query map, so each call asks for the page that
     * params names.
     */
    override suspend fun execute(
        params: PagedRequest.PagedParams
    ) = relationsRepository.updateRelation(
        RelationsService.GetRelationsParams(params.paginationParameter, (params as GetRelationsPaginatedParams).queryMap)
    )
}
