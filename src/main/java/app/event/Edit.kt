/*
 * Post-edit event pairing an optional original URI with the edited URI.
 */
package app.event

import android.net.Uri

data class Edit(
    val originalUri: Uri?,
    val editedUri: Uri,
    val originUUIDHash: Int
) : PostEditEvent
