package app.datastore

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.CoroutineScope

/**
 * Create a single process PreferenceDataStore on demand for a given Context.
 * @param corruptionHandler Called when a CorruptionException is thrown on reads/writes to the DataStore.
 * @param produceMigrations Function which should produce a list of DataMigrations, called once when the DataStore is created.
 * @param scope Determines scope of data store accessing operations
 */
internal class PreferenceDataStoreDelegate(
        private val name: String,
        private val corruptionHandler: ReplaceFileCorruptionHandler<Preferences>?,
        private val produceMigrations: (Context) -> List<DataMigration<Preferences>>,
        private val scope: CoroutineScope)
    : ReadOnlyProperty<Context, DataStore<Preferences>> {

    /**
     * Lock for creating the store, so concurrent first reads create it only once.
     */
    private val lock = Any()
    /**
     * Volatile lets the unlocked fast path see a store that another thread has published.
     */
    @Volatile
    private var cachedStore: DataStore<Preferences>? = null

    override fun getValue(thisRef: Context, property: KProperty<*>): DataStore<Preferences> = cachedStore ?: synchronized(lock) {
        // Checked again under the lock because another thread may have created the store while
        // this one was waiting.
        if (cachedStore == null) {

            // Lazy wrap preferenceDataStore creation to make sure we use application context.
            val applicationContext = thisRef.applicationContext

            // Migrations are produced only here, once per delegate and with the application
            // context. The file name gets the ".preferences_pb" suffix.
            cachedStore = PreferenceDataStoreFactory.create(
                    corruptionHandler = corruptionHandler,
                    migrations = produceMigrations(applicationContext),
                    scope = scope
            ) { applicationContext.dataStoreFile(name) }
        }
        cachedStore!!
    }
}
