/*
 * Handles a FavouriteEventHandler request by wrapping only the queryMap of params in a
 * PageRequestById and passing it to relationsRepository.deleteRelation.
 */
package app.relations3

import app.network.error.PagedRequest
import kotlinx.coroutines.CoroutineDispatcher
import relation.FavouriteEventHandler
import relation.GetRelationsPaginatedParams
import relations.PageRequestById
import relations.RelationsService

class RelationsDeleter(
    override val dispatcher: CoroutineDispatcher,
    private val relationsRepository: RelationsService,
) : FavouriteEventHandler {

    /**
     * params must be a GetRelationsPaginatedParams, or the as cast throws ClassCastException.
     */
    override suspend fun execute(
        params: PagedRequest.PagedParams
    ) = relationsRepository.deleteRelation(
        PageRequestById((params as GetRelationsPaginatedParams).queryMap)
    )

}
