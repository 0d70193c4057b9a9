/*
 * Failed upload of a local Uri, identified by uuid, with a reason.
 */
package app.gallery.vhu

import android.net.Uri
import app.ui2.TextHolder
import java.util.UUID
import kotlinx.parcelize.Parcelize

@Parcelize
data class UploadFailed(
    val localUri: Uri,
    val uuid: UUID,
    val reason: TextHolder
) : UploadState
