package upload

import app.either.Either
import app.failure.Failure
import app.imaging.SessionStore
import app.storage.upload2.UploadRepository
import app.upload.UploadFileForOwnUser
import app.upload.UploadResponse
import app.upload.toUploadFile
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Uploads one file to the storage (POST uploads): a file of any owner through [UploadRequest], or a
 * file of the signed-in user, owned by the session's user id.
 */
class UploadSingleFileUseCase(
    override val dispatcher: CoroutineDispatcher,
    private val uploadRepository: UploadRepository,
    private val session: SessionStore
) : UploadRequest {

    override suspend fun execute(params: UploadRequest.Params): Either<Failure, UploadResponse> =
        withContext(dispatcher) { uploadRepository.upload(params) }

    suspend fun execute(params: Params): Either<Failure, UploadResponse> =
        execute(UploadRequest.Params(params.uploadFile.toUploadFile(session.getUserId().orEmpty())))

    data class Params(val uploadFile: UploadFileForOwnUser)
}
