/*
 * Reports an edited image: its upload response, the new local uri and the UUID of the media it
 * came from.
 */
package app.event

import android.net.Uri
import app.upload.UploadResponse
import java.util.UUID

data class EditedMedia(
    val image: UploadResponse,
    val newUri: Uri,
    val originUUID: UUID,
) : ListAction {
    override fun toString(): String {
        return "Edited(image=$image, newUri=$newUri, originUUID=$originUUID)"
    }
}
