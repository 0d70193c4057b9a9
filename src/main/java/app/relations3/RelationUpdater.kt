/*
 * Fetches one page of relations for a MapEventHandler through
 * relationsRepository.fetchRelationsPage, built from the pagination parameter and query map of
 * params.
 */
package app.relations3

import app.network.error.PagedRequest
import kotlinx.coroutines.CoroutineDispatcher
import relation.GetRelationsPaginatedParams
import relation.MapEventHandler
import relations.RelationsService

class RelationUpdater(
    override val dispatcher: CoroutineDispatcher,
    private val relationsRepository: RelationsService,
) : MapEventHandler {

    /**
     * params must be a GetRelationsPaginatedParams, or the as cast throws ClassCastException.
     */
    override suspend fun execute(
        params: PagedRequest.PagedParams
    ) = relationsRepository.fetchRelationsPage(
        RelationsService.GetRelationsParams(params.paginationParameter, (params as GetRelationsPaginatedParams).queryMap)
    )

}
