/*
 * Upload event for a failed upload: its failure, local Uri and origin UUID.
 */
package app.event

import android.net.Uri
import app.failure.Failure
import java.util.UUID

data class FailedUpload(
    val failure: Failure,
    val localUri: Uri,
    val originUUID: UUID,
) : UploadEvent
