/*
 * Java-callable static forwarder returning the app's directory excluded from backup.
 */
package db.compat

import android.content.Context

import java.io.File

object NoBackupDirCompat {
    @JvmStatic
    fun getNoBackupDir(context: Context): File {
        return context.getNoBackupFilesDir()
    }
}
