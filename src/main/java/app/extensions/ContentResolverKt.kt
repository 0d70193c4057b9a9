/*
 * Finds a display name for a URI. It queries the resolver for content URIs and otherwise takes the
 * last segment of the URI's path.
 */
package app.extensions

import android.content.ContentResolver
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File

fun ContentResolver.getDisplayName(uri: Uri): String? {
    return when (uri.scheme) {
        ContentResolver.SCHEME_CONTENT -> {
            query(uri, null, null, null, null)?.use { cursor ->
                if (!cursor.moveToFirst()) return@use null
                // Throws if the cursor has no display-name column; an empty cursor gives null.
                cursor.getString(cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME))
            }
        }
        else -> {
            uri.path?.let { filePath ->
                File(filePath).name
            }
        }
    }
}
