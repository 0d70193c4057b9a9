/*
 * Static forwarders, callable from Java, that read and set a Cursor's notification URIs.
 */
package db.compat

import android.content.ContentResolver
import android.database.Cursor
import android.net.Uri

object CursorNotificationCompat {
    @JvmStatic
    fun getNotificationUris(cursor: Cursor): List<Uri> {
        // The !! turns a null list from the cursor into a NullPointerException.
        return cursor.getNotificationUris()!!
    }

    @JvmStatic
    fun setNotificationUris(
        cursor: Cursor,
        cr: ContentResolver,
        uris: List<Uri>,
    ): Unit {
        cursor.setNotificationUris(
            cr,
            uris,
        )
    }
}
