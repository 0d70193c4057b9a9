/*
 * Streams the content behind a Uri as an OkHttp request body, opening it through the
 * ContentResolver on each write.
 */
package app.errorfilter

import okio.BufferedSink
import okio.source
import android.content.ContentResolver
import android.net.Uri
import java.io.IOException
import okhttp3.RequestBody
import okhttp3.MediaType

class UriRequestBody(
    private val contentType: MediaType,
    private val contentResolver: ContentResolver,
    private val uri: Uri
) :
    RequestBody() {
    override fun contentType() = contentType
    /**
     * -1 tells OkHttp the length is unknown.
     */
    override fun contentLength() = -1L
    override fun writeTo(sink: BufferedSink) {
        // A null stream becomes an IOException naming the Uri.
        contentResolver.openInputStream(uri)?.use { inputStream ->
            sink.writeAll(inputStream.source())
        } ?: throw IOException("Could not open $uri")
    }

}
