/*
 * Upload event for a finished upload: its response, local Uri and origin UUID.
 */
package app.event

import android.net.Uri
import app.upload.UploadResponse
import java.util.UUID

data class Uploaded(
    val response: UploadResponse,
    val localUri: Uri,
    val originUUID: UUID,
) : UploadEvent
