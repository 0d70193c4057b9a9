/*
 * Copies the four s3 fields between the domain UploadResponse.S3O and the upload2
 * UploadResponse.S3, wrapping each copy in Right; ParcelDomainMapper uses it for both the main and
 * the original s3 item.
 */
package mapping4

import app.either.Either
import app.either.Either.Right
import mapping4.Mapper
import app.upload.UploadResponse
import app.upload2.UploadResponse as UploadResponseParcel

class ParcelItemMapper
    : Mapper {

    override fun mapForward(item: Any?): Either<*, *> {
        // A null argument or one of another type makes the cast throw.
        return toParcelItem(item as UploadResponse.S3O)
    }

    override fun mapBackward(item: Any?): Either<*, *> {
        return toDomainItem(item as UploadResponseParcel.S3)
    }

    // Always returns Right. It copies the same four fields into the upload2 type, and toDomainItem
    // copies them back.
    fun toParcelItem(item: UploadResponse.S3O): Either<*, *> {
        return Right(
            UploadResponseParcel.S3(
                bucket = item.bucket,
                eTag = item.eTag,
                key = item.key,
                location = item.location
            )
        )
    }

    // This is the inverse of toParcelItem, and it also always returns Right.
    fun toDomainItem(item: UploadResponseParcel.S3): Either<*, *> {
        return Right(
            UploadResponse.S3O(
                bucket = item.bucket,
                eTag = item.eTag,
                key = item.key,
                location = item.location
            )
        )
    }
}
