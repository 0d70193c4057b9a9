package app.datastore

import android.content.Context
import androidx.datastore.dataStoreFile as datastoreDirectoryFile
import java.io.File

/**
 * Returns the DataStore file that holds the preferences with the given name.
 */
internal fun Context.dataStoreFile(name: String): File = datastoreDirectoryFile("$name.preferences_pb")
