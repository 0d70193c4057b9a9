/*
 * Runs one blocking OkHttp call on the injected dispatcher, streams a successful body into a file
 * inside folder and returns that file's Uri; only an IOException becomes NetworkConnection.
 */
package upload

import android.net.Uri
import app.either.Either
import app.failure.Failure
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException

/**
 * Downloads a file into the given folder, under the last segment of its address, and gives the
 * local file's address. A failed request gives the server's status.
 */
class DownloadFileUseCase(
    override val dispatcher: CoroutineDispatcher,
    private val client: OkHttpClient,
    private val folder: File
) : TextCall {

    override suspend fun execute(params: TextCall.Params): Either<Failure, Uri> =
        withContext(dispatcher) {
            try {
                // use closes the response, and with it the body and connection, also on the early
                // return below.
                client.newCall(Request.Builder().url(params.url).build()).execute().use { response ->
                    val body = response.body
                    if (!response.isSuccessful || body == null) {
                        return@withContext Either.Left(Failure.ServerError(response.code, null))
                    }
                    folder.mkdirs()
                    // File(it).name keeps only the last component, and an empty, "." or ".." name
                    // falls back to "download", so the file lands directly in folder; a path
                    // /docs/report.pdf gives report.pdf.
                    val name = Uri.parse(params.url).lastPathSegment?.let { File(it).name }
                        ?.takeIf { it.isNotEmpty() && it != "." && it != ".." } ?: "download"
                    val file = File(folder, name)
                    file.outputStream().use { body.byteStream().copyTo(it) }
                    Either.Right(Uri.fromFile(file))
                }
            } catch (e: IOException) {
                Either.Left(Failure.NetworkConnection(e))
            }
        }
}
