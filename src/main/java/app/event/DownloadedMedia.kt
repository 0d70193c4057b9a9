/*
 * Reports a media item downloaded to a local uri, tied to the UUID of the media it came from.
 */
package app.event

import android.net.Uri
import java.util.UUID

data class DownloadedMedia(
    val uri: Uri,
    val originUUID: UUID,
) : ListAction {
    override fun toString(): String {
        return "Downloaded(uri=$uri, originUUID=$originUUID)"
    }
}
