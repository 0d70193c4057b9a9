/*
 * Copies the redirect URI and service provider field for field between the eID payload DTO and its
 * domain form; neither direction can fail, so both always return Right.
 */
package app.remote.mapper

import app.either.Either
import app.either.right
import app.eid.EIDPayloadDTO
import app.eid.auth.EidPayload
import app.failure.Failure
import app.mapping3.Mapper

class EidMapper : Mapper<EIDPayloadDTO, EidPayload>{

    override fun toDomain(item: EIDPayloadDTO): Either<Failure, EidPayload> =
        right(EidPayload(redirectUri = item.redirectUri, serviceProvider = item.serviceProvider))

    override fun toData(item: EidPayload): Either<Failure, EIDPayloadDTO> =
        right(EIDPayloadDTO(redirectUri =  item.redirectUri, serviceProvider = item.serviceProvider))
}
