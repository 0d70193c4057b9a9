/*
 * Copies the password, verification id and verification code one to one between
 * ChangePasswordWithTokenDTO and ItemModel. Neither direction has a failure case, so both always
 * return Right. The Any? overrides cast their argument, so a value of any other type throws
 * ClassCastException.
 */
package app.mapper4

import app.either.Either
import app.failure.Failure
import app.mapping3.Mapper
import app.user.model2.ItemModel
import organization.model.ChangePasswordWithTokenDTO

class ItemMapper : Mapper<Any?, Any?> {
    override fun toDomain(o: Any?): Either<Failure, Any?> {
        return toDomainItem(o as ChangePasswordWithTokenDTO)
    }

    override fun toData(o: Any?): Either<Failure, Any?> {
        return toDataItem(o as ItemModel)
    }

    fun toDomainItem(item: ChangePasswordWithTokenDTO): Either<Failure, ItemModel> {
        return Either.Right(ItemModel(
            password = item.password,
            verificationId = item.verificationId,
            verificationCode = item.verificationCode
        ))
    }

    fun toDataItem(item: ItemModel): Either<Failure, ChangePasswordWithTokenDTO> {
        return Either.Right(ChangePasswordWithTokenDTO(
            password = item.password,
            verificationId = item.verificationId,
            verificationCode = item.verificationCode
        ))
    }
}
