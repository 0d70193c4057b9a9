/*
 * Static forwarders, callable from Java, that read a Cursor's notification URI and an
 * ActivityManager's low-RAM flag.
 */
package db.compat

import android.app.ActivityManager
import android.database.Cursor
import android.net.Uri

object CursorCompat {
    @JvmStatic
    fun getNotificationUri(cursor: Cursor): Uri {
        return cursor.notificationUri
    }

    @JvmStatic
    fun isLowRamDevice(activityManager: ActivityManager): Boolean {
        return activityManager.isLowRamDevice()
    }
}
