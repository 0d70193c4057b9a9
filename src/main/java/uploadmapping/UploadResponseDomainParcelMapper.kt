package uploadmapping

import app.either.Either
import app.failure.Failure
import app.upload.UploadResponse
import mapping4.ZcVcMapper
import app.upload2.UploadResponse as UploadResponseParcel

/**
 * Converts an upload response between its domain form and its parcelable form through ZcVcMapper;
 * a part that fails to map gives the mapper's Left.
 */
class UploadResponseDomainParcelMapper(private val mapper: ZcVcMapper) {

    @Suppress("UNCHECKED_CAST")
    fun toDomain(item: UploadResponseParcel): Either<Failure, UploadResponse> =
        mapper.toVcSubmission(item) as Either<Failure, UploadResponse>

    @Suppress("UNCHECKED_CAST")
    fun toParcel(item: UploadResponse): Either<Failure, UploadResponseParcel> =
        mapper.toZcSubmission(item) as Either<Failure, UploadResponseParcel>
}
