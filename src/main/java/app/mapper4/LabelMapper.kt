/*
 * Wraps the verification id of a TempUserDTO as the value of a LabelModel and unwraps it again.
 * Both directions always return Right; only the casts in the Any? overrides can throw.
 */
package app.mapper4

import app.either.Either
import app.failure.Failure
import app.mapping3.Mapper
import app.user.model2.LabelModel
import organization.model.TempUserDTO

class LabelMapper : Mapper<Any?, Any?> {
    override fun toDomain(o: Any?): Either<Failure, Any?> {
        return toDomainLabel(o as TempUserDTO)
    }

    override fun toData(o: Any?): Either<Failure, Any?> {
        return toDataLabel(o as LabelModel)
    }

    fun toDomainLabel(item: TempUserDTO): Either<Failure, LabelModel> {
        return Either.Right(
            LabelModel(
                value = item.verificationId
            )
        )
    }

    fun toDataLabel(item: LabelModel): Either<Failure, TempUserDTO> {
        return Either.Right(
            TempUserDTO(
                verificationId = item.value
            )
        )
    }
}
