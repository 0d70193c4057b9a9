/*
 * A parcelable latitude/longitude pair with short aliases and a conversion to a Mapbox Point. The
 * companion holds a fixed fallback position.
 */
package app.ui2

import android.os.Parcelable
import com.mapbox.geojson.Point
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class LatLng(val latitude: Double, val longitude: Double) : Parcelable {

    val lat
        get() = latitude

    val lng
        get() = longitude

    /**
     * Point.fromLngLat takes longitude first, which is the GeoJSON coordinate order.
     */
    fun toPoint(): Point = Point.fromLngLat(lng, lat)

    companion object {
        @JvmStatic
        @IgnoredOnParcel
        val default = LatLng(47.6964719, 13.3457347)

        /** default under the name the reporting screens use. */
        val defaultLocation: LatLng get() = default
    }
}
