/*
 * Converts between the PhoneNumber model and the PhoneNumberDTO response type by copying eight
 * fields by position. Each direction wraps its result in Either.Right and never fails.
 */
package app.mapping8

import app.either.Either
import app.failure.Failure
import app.mapping3.Mapper
import phone2.PhoneNumber
import phonenumber.model.PhoneNumberDTO

/**
 * Specialize the [Mapper] to convert between a [PhoneNumber] and
 * its response object [PhoneNumberDTO].
 */
class ReverseItemMapper : Mapper<PhoneNumber, PhoneNumberDTO> {
    override fun toDomain(item: PhoneNumber): Either<Failure, PhoneNumberDTO> = toResponse(item)

    override fun toData(item: PhoneNumberDTO): Either<Failure, PhoneNumber> = toModel(item)

    fun toResponse(model: PhoneNumber): Either<Failure, PhoneNumberDTO> = model.let {
        Either.Right(
            PhoneNumberDTO(
                it.countryCode,
                it.e164Format,
                it.nationalFormat,
                it.extension,
                it.internationalFormat,
                it.nationalNumber,
                it.numberType,
                it.phoneNumberRegion
            )
        )
    }

    /**
     * Field order must match the PhoneNumber constructor, and toResponse reads the fields in the
     * same sequence.
     */
    fun toModel(response: PhoneNumberDTO): Either<Failure, PhoneNumber> = response.let {
        Either.Right(
            PhoneNumber(
                it.countryCode,
                it.e164Format,
                it.nationalFormat,
                it.extension,
                it.internationalFormat,
                it.nationalNumber,
                it.numberType,
                it.phoneNumberRegion
            )
        )
    }

}
