/*
 * Maps eID credentials by passing the nested payload to the eID payload mapper and carrying the
 * code across unchanged.
 */
package app.remote.mapper

import app.either.Either
import app.either.map
import app.eid.EIDCredentialsDTO
import app.eid.auth.EidCredentials
import app.failure.Failure
import app.mapping3.Mapper

class PayloadMapper(
    private val payloadMapper: EidMapper
) : Mapper<EIDCredentialsDTO, EidCredentials>{
    /**
     * A Left from the payload mapping passes straight through, so credentials are built only after
     * the payload converts.
     */
    override fun toDomain(item: EIDCredentialsDTO): Either<Failure, EidCredentials> =
        payloadMapper.toDomain(item.eidPayload)
            .map { EidCredentials(eidPayload = it, code = item.code) }

    override fun toData(item: EidCredentials): Either<Failure, EIDCredentialsDTO> =
        payloadMapper.toData(item.eidPayload)
            .map { EIDCredentialsDTO(eidPayload = it, code = item.code) }
}
