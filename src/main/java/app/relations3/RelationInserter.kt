/*
 * Fetches one page of relations for a SearchEventHandler through
 * relationsRepository.fetchRelations, built from the pagination parameter and query map of params.
 */
package app.relations3

import app.network.error.PagedRequest
import kotlinx.coroutines.CoroutineDispatcher
import relation.GetRelationsPaginatedParams
import relation.SearchEventHandler
import relations.RelationsService

class RelationInserter(
    override val dispatcher: CoroutineDispatcher,
    private val relationsRepository: RelationsService,
) : SearchEventHandler {

    /**
     * params must be a GetRelationsPaginatedParams, or the as cast throws ClassCastException.
     */
    override suspend fun execute(
        params: PagedRequest.PagedParams
    ) = relationsRepository.fetchRelations(
        RelationsService.GetRelationsParams(params.paginationParameter, (params as GetRelationsPaginatedParams).queryMap)
    )

}
