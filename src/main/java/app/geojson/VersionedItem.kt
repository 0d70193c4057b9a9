package app.geojson

/**
 * One item of a versioned payload; invalid items are skipped in strict parsing.
 */
internal interface VersionedItem {
    val version: Any
    fun isValid(): Boolean
}
