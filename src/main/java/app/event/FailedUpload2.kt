/*
 * Reports a failed upload with its failure, the local uri involved and the UUID of the media it
 * came from.
 */
package app.event

import android.net.Uri
import app.failure.Failure
import java.util.UUID

data class FailedUpload2(
    val failure: Failure,
    val localUri: Uri,
    val originUUID: UUID,
) : ListAction {
    override fun toString(): String {
        return "FailedUpload(failure=$failure, localUri=$localUri, originUUID=$originUUID)"
    }
}
