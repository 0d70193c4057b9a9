/*
 * Reports a finished upload with its response, tied to the UUID of the media it came from.
 */
package app.event

import app.upload.UploadResponse
import java.util.UUID

data class UploadedMedia(
    val response: UploadResponse,
    val originUUID: UUID,
) : ListAction {
    override fun toString(): String {
        return "Uploaded(response=$response, originUUID=$originUUID)"
    }
}
