package app.geojson

import app.logging.Logger2
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.mapbox.geojson.Point

/**
 * Abstract GSON parser for versioned data with validation support
 *
 * Provides base implementation for parsing versioned data structures
 * with configurable validation and version checking
 */
internal abstract class VersionedGsonParser {

    /**
     * Gson instance configured with custom type adapters
     * Includes support for Point objects through PointTypeAdapter
     */
    protected open val gson: Gson = GsonBuilder()
        .registerTypeAdapter(Point::class.java, PointTypeAdapter().nullSafe())
        .create()

    /** Expected version number for the data format */
    protected abstract val version: Int

    /**
     * Parses the raw JSON string into a versioned data structure
     * @param json Raw JSON string to parse
     * @return Parsed data object implementing VersionedData
     */
    protected abstract fun parseEnvelope(json: String): VersionedData

    /**
     * Main deserialization method
     * @param data Raw byte array containing the JSON data
     * @param strict If true, filters out invalid items during processing
     * @return List of valid item versions
     * @throws IllegalStateException if version mismatch occurs
     */
    fun deserialize(data: ByteArray, strict: Boolean = true): List<Any> {
        // Input bytes are always decoded as UTF-8.
        val parsed = parseEnvelope(
            json = data.toString(Charsets.UTF_8),
        )

        // A version mismatch rejects the whole payload, not single items, and happens before any
        // item is checked.
        if (parsed.version != version) {
            throw IllegalStateException("Unsupported data version ${parsed.version}")
        }


        return parsed.items.asSequence()
            .filter { item ->
                val isValid = !strict || item.isValid()
                isValid.also {
                    if (!it) Logger2.d("$item is not valid. Skipping it")
                }
            }
            .map { it.version }
            .toList()
    }

    /**
     * Base interface for versioned data structures
     * Implementations should define the actual data model
     */
    interface VersionedData {
        /** Version number of the data format */
        val version: Int

        /**
         * Collection of individual versioned items
         * Each item implements its own validation and version logic
         */
        val items: List<VersionedItem>
    }


}
