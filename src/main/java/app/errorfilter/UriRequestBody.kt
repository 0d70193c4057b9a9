package app.errorfilter

import Ni.f_2
import Ni.o_2
import android.content.ContentResolver
import android.net.Uri
import java.io.IOException
import wi.C_2
import wi.x_2

class UriRequestBody(
    private val contentType: x_2,
    private val contentResolver: ContentResolver,
    private val uri: Uri
) :
    C_2() {
    override fun contentType() = contentType
    /**
     * -1 reports an unknown length because the stream size is not read in advance.
     */
    override fun contentLength() = -1L
    override fun writeTo(sink: f_2) {
        // use closes the stream. A null stream from the resolver becomes an IOException.
        contentResolver.openInputStream(uri)?.use { inputStream ->
            sink.W0(o_2.k(inputStream))
        } ?: throw IOException("Could not open $uri")
    }

}
