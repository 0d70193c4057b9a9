/*
 * Moves a verification id between ResetPasswordTokensDTO and the value field of ValueModel. Both
 * directions always return Right. The Any? overrides cast their argument and throw
 * ClassCastException on any other type.
 */
package app.mapper4

import app.either.Either
import app.failure.Failure
import app.mapping3.Mapper
import app.user.model2.ValueModel
import organization.model.ResetPasswordTokensDTO

class ValueMapper : Mapper<Any?, Any?> {
    override fun toDomain(o: Any?): Either<Failure, Any?> {
        return toDomainValue(o as ResetPasswordTokensDTO)
    }

    override fun toData(o: Any?): Either<Failure, Any?> {
        return toDataValue(o as ValueModel)
    }

    fun toDomainValue(item: ResetPasswordTokensDTO): Either<Failure, ValueModel> {
        return Either.Right(ValueModel(
            value = item.verificationId
        ))
    }

    fun toDataValue(item: ValueModel): Either<Failure, ResetPasswordTokensDTO> {
        return Either.Right(ResetPasswordTokensDTO(
            verificationId = item.value
        ))
    }
}
