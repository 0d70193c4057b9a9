/*
 * Returns the Context's no-backup files directory, which Android backup skips.
 */
package app.work.internal

import android.content.Context
import java.io.File

internal object NoBackupDirProvider {
    fun getNoBackupDir(context: Context): File = context.getNoBackupFilesDir()
}
