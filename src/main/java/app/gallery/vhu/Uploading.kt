/*
 * Upload state for a local Uri still uploading, identified by uuid.
 */
package app.gallery.vhu

import android.net.Uri
import java.util.UUID
import kotlinx.parcelize.Parcelize

@Parcelize
data class Uploading(
    val localUri: Uri,
    val uuid: UUID
) : UploadState
