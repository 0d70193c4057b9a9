/*
 * Converts phone numbers between the parcel form and the PhoneNumber model by copying the same
 * eight fields in the same order. Every conversion returns Either.Right, so callers never receive
 * a Left from this mapper.
 */
package app.mapping8

import app.either.Either
import app.failure.Failure
import app.mapping3.Mapper
import phone.PhoneNumberParcel
import phone2.PhoneNumber

class ItemMapper : Mapper<PhoneNumberParcel, PhoneNumber> {
    /**
     * Maps a parcel to the model by delegating to toModel.
     */
    override fun toDomain(item: PhoneNumberParcel): Either<Failure, PhoneNumber> = toModel(item)

    override fun toData(item: PhoneNumber): Either<Failure, PhoneNumberParcel> = toEntity(item)

    /**
     * Arguments are positional, so both constructors must keep this field order or values silently
     * land in the wrong fields.
     */
    override fun toModel(item: PhoneNumberParcel): Either<Failure, PhoneNumber> = item.let {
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

    fun toEntity(item: PhoneNumber): Either<Failure, PhoneNumberParcel> = item.let {
        Either.Right(
            PhoneNumberParcel(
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
