package uploadmapping

import app.either.Either
import app.failure.Failure
import app.upload.UploadResponse
import mapping4.ParcelDomainMapper
import app.upload2.UploadResponse as UploadResponseParcel

/**
 * Converts an upload response between its domain form and its parcelable form through ParcelDomainMapper;
 * a part that fails to map gives the mapper's Left.
 */
class UploadResponseDomainParcelMapper(private val mapper: ParcelDomainMapper) {

    @Suppress("UNCHECKED_CAST")
    fun toDomain(item: UploadResponseParcel): Either<Failure, UploadResponse> =
        mapper.toDomainSubmission(item) as Either<Failure, UploadResponse>

    @Suppress("UNCHECKED_CAST")
    fun toParcel(item: UploadResponse): Either<Failure, UploadResponseParcel> =
        mapper.toParcelSubmission(item) as Either<Failure, UploadResponseParcel>
}
