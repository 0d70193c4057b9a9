/*
 * Copies a verification id and a verification code between VerifyTokensDTO and VerifyTokens, field
 * for field. Neither direction can fail, so both return Right. The Any? overrides cast their input
 * and throw ClassCastException on any other type.
 */
package app.mapper4

import app.either.Either
import app.failure.Failure
import app.mapping3.Mapper
import app.user.model2.VerifyTokens
import organization.model.VerifyTokensDTO

class PairMapper : Mapper<Any?, Any?> {
    override fun toDomain(o: Any?): Either<Failure, Any?> {
        return toDomainPair(o as VerifyTokensDTO)
    }

    override fun toData(o: Any?): Either<Failure, Any?> {
        return toDataPair(o as VerifyTokens)
    }

    fun toDomainPair(item: VerifyTokensDTO): Either<Failure, VerifyTokens> {
        return Either.Right(
            VerifyTokens(
                verificationId = item.verificationId,
                verificationCode = item.verificationCode
            )
        )
    }

    fun toDataPair(item: VerifyTokens): Either<Failure, VerifyTokensDTO> {
        return Either.Right(
            VerifyTokensDTO(
                verificationId = item.verificationId,
                verificationCode = item.verificationCode
            )
        )
    }
}
