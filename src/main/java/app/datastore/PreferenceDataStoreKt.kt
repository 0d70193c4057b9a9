package app.datastore

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import kotlin.properties.ReadOnlyProperty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Creates a read-only property delegate for a single-process preference DataStore.
 *
 * @param name The name of the preferences to retrieve, this is used to generate the filename
 * @param corruptionHandler Handles exceptions thrown while making reads/updates to the DataStore
 * @param produceMigrations Produces the [DataMigration]s for the DataStore.
 * @param scope Run data store IO work inside of the scope
 */
fun preferenceDataStore(
        name: String,
        corruptionHandler: ReplaceFileCorruptionHandler<Preferences>? = null,
        produceMigrations: (Context) -> List<DataMigration<Preferences>> = { emptyList() },
        scope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
): ReadOnlyProperty<Context, DataStore<Preferences>> {

    // The returned delegate creates its DataStore on first access and then reuses it, so each
    // delegate owns one store. The default scope has a SupervisorJob, so one failed IO job does
    // not cancel the rest.
    return PreferenceDataStoreDelegate(
            name = name,
            corruptionHandler = corruptionHandler,
            produceMigrations = produceMigrations,
            scope = scope)
}
