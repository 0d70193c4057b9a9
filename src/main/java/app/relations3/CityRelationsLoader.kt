/*
 * Handles a RelationRequest by converting params with toDto, wrapping the result in a CityRequest
 * and returning whatever relationsRepository.addHoliday gives back.
 */
package app.relations3

import kotlinx.coroutines.CoroutineDispatcher
import relation.RelationRequest
import relations.CityRequest
import relations.RelationsService
import app.relations5.toDto

class CityRelationsLoader(
    override val dispatcher: CoroutineDispatcher,
    private val relationsRepository: RelationsService,
) : RelationRequest {

    override suspend fun execute(
        params: RelationRequest.Params
    ) = relationsRepository.addHoliday(CityRequest(params.toDto()))
}
