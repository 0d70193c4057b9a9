package app.storage.upload2

import app.either.Either
import app.failure.Failure
import app.upload.FileUploadResult
import upload.UploadRequest

/** The failure of an upload to the storage. */
typealias ScError = Failure

/** Uploads one file as a multi-part form and gives what the storage answered. */
interface UploadRepository {

    suspend fun upload(params: UploadRequest.Params): Either<ScError, FileUploadResult>
}
