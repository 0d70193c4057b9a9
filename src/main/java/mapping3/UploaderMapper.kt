/*
 * Copies id, email, first name and last name between UploaderDto and Uploader, returning Right in
 * both directions.
 */
package mapping3

import app.either.Either
import app.failure.Failure
import files.UploaderDto
import app.files.Uploader
import app.mapping3.Mapper

class UploaderMapper : Mapper<UploaderDto, Uploader?> {

    override fun toDomain(item: UploaderDto): Either<Failure, Uploader?> =
        Either.Right(
            Uploader(
                item.id,
                item.email,
                item.firstName,
                item.lastName
            )
        )

    /**
     * Accepts a null Uploader, which ItemMapper.toData can pass in from a File2 without an
     * uploader, and then builds a DTO whose fields are all null.
     */
    override fun toData(item: Uploader?): Either<Failure, UploaderDto> =
        Either.Right(
            UploaderDto(
                item?.id,
                item?.email,
                item?.firstName,
                item?.lastName
            )
        )
}
