/*
 * Copies the four identity fields between Uploader and UploaderParcelable in both directions;
 * neither direction can fail, so both return Right.
 */
package mapping3

import app.either.Either
import app.failure.Failure
import app.files.Uploader
import app.mapping3.Mapper
import app.uploader.model.UploaderParcelable

class ImageMapper : Mapper<Uploader, UploaderParcelable?> {

    override fun toDomain(item: Uploader): Either<Failure, UploaderParcelable?> =
        Either.Right(
            UploaderParcelable(
                item.id,
                item.email,
                item.firstName,
                item.lastName
            )
        )

    /**
     * A null parcelable still yields an Uploader, with every field set to null.
     */
    override fun toData(item: UploaderParcelable?): Either<Failure, Uploader> =
        Either.Right(
            Uploader(
                item?.id,
                item?.email,
                item?.firstName,
                item?.lastName
            )
        )
}
