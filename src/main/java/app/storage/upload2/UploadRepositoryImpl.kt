/*
 * Uploads a file by sending the request's form fields and file part through
 * storageService.fetchAreas. A failure's error is passed on as it is, and a success is converted
 * by uploadResponseMapper.
 */
package app.storage.upload2

import app.either.Either
import app.network4.LazyAreaService
import app.upload.FileUploadResult
import upload.UploadRequest
import mapping4.DataDomainMapper

class UploadRepositoryImpl(
    private val storageService: LazyAreaService,
    private val uploadResponseMapper: DataDomainMapper,
) : UploadRepository {

    override suspend fun upload(params: UploadRequest.Params): Either<ScError, FileUploadResult> {
        return when (
            val result = storageService.fetchAreas(
                params.toFormFields(),
                params.buildFilePart()
            )) {
            is Either.Left -> Either.Left(result.value)
            is Either.Right -> uploadResponseMapper.toDomainSubmission(result.value) as Either<ScError, FileUploadResult>
        }
    }

}
