package upload

import android.content.ContentResolver
import app.either.Either
import app.failure.Failure
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Deletes the editor's temporary files: file addresses from the file system, content addresses
 * through their provider. Addresses of any other scheme are left alone.
 */
class DeleteLocalTempFilesUseCase(
    override val dispatcher: CoroutineDispatcher,
    private val contentResolver: ContentResolver
) : ReferenceUpdate {

    override suspend fun execute(params: ReferenceUpdate.Params): Either<Failure, Unit> =
        withContext(dispatcher) {
            try {
                params.uris.forEach { uri ->
                    when (uri.scheme) {
                        ContentResolver.SCHEME_FILE -> uri.path?.let { File(it).delete() }
                        ContentResolver.SCHEME_CONTENT -> contentResolver.delete(uri, null, null)
                    }
                }
                Either.Right(Unit)
            } catch (e: Exception) {
                Either.Left(Failure.UnknownApiError(e))
            }
        }
}
