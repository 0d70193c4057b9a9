/*
 * Handles a ConnectionRequest by converting params with toDto, wrapping the result in a
 * CityRequestById and returning the result of relationsRepository.fetchRelation as it is.
 */
package app.relations3

import kotlinx.coroutines.CoroutineDispatcher
import relation.ConnectionRequest
import relations.CityRequestById
import relations.RelationsService
import app.relations5.toDto

class PageRelationsLoader(
    override val dispatcher: CoroutineDispatcher,
    private val relationsRepository: RelationsService,
) : ConnectionRequest {

    override suspend fun execute(
        params: ConnectionRequest.Params
    ) = relationsRepository.fetchRelation(CityRequestById(params.toDto()))
}
