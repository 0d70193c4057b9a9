package address

import app.ui2.LatLng
import java.time.ZoneId

data class Address(
    val label: String,
    val location: Location,
    val timeZone: ZoneId,
    val number: String?,
    val addition: String?,
    val country: String?,
    val district: String?,
    val municipality: String?,
    val neighborhood: String?,
    val postalCode: String?,
    val region: String?,
    val street: String?,
    val subRegion: String?,
) {
    /** The address as one line (its label), as the event lists show it. */
    val address: String get() = label

    /**
     * Coordinates follow GeoJSON order:
     * latitude found in coordinates[1]
     * longitude found in coordinates[0]
     */
    val latLng: LatLng?
        get() {
            // getOrNull keeps short lists from throwing; fewer than two coordinates yields null.
            val lat = location.coordinates.getOrNull(1)
            val lng = location.coordinates.getOrNull(0)
            return if (lat != null && lng != null) LatLng(lat, lng) else null
        }

    data class Location(
        val coordinates: List<Double>,
        val type: String,
    )

    /**
     * Equality and hash use only label, so addresses with the same label but different coordinates
     * or fields compare equal and merge as set entries or map keys.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Address) return false
        if (label != other.label) return false
        return true
    }

    override fun hashCode(): Int {
        return label.hashCode()
    }
}
