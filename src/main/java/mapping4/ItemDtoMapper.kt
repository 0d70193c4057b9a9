/*
 * Copies the four s3 fields between UploadResponseDTO.S3 and UploadResponse.S3O, wrapping each
 * copy in Right; DataDomainMapper uses it for both the main and the original s3 item.
 */
package mapping4

import app.either.Either
import app.either.Either.Right
import mapping4.Mapper
import app.storage.data.UploadResponseDTO
import app.upload.UploadResponse

class ItemDtoMapper
    : Mapper {

    override fun mapForward(item: Any?): Either<*, *> {
        // A null argument or one of another type makes the cast throw.
        return toDomainItem(item as UploadResponseDTO.S3)
    }

    override fun mapBackward(item: Any?): Either<*, *> {
        return toDataItem(item as UploadResponse.S3O)
    }

    // Always returns Right. The four fields are copied one to one, so toDataItem undoes this mapping
    // exactly.
    fun toDomainItem(item: UploadResponseDTO.S3): Either<*, *> {
        return Right(
            UploadResponse.S3O(
                bucket = item.bucket,
                eTag = item.eTag,
                key = item.key,
                location = item.location
            )
        )
    }

    fun toDataItem(item: UploadResponse.S3O): Either<*, *> {
        return Right(
            UploadResponseDTO.S3(
                bucket = item.bucket,
                eTag = item.eTag,
                key = item.key,
                location = item.location
            )
        )
    }
}
