/*
 * Computes great-circle distances between Mapbox points with the haversine formula on a sphere of
 * the Earth's mean radius.
 */
package geo

import com.mapbox.geojson.Point
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

object GeoMeasurement {

    private const val EARTH_RADIUS_METERS = 6371008.8

    /**
     * Great-circle (haversine) distance between two points, in "meters" or "kilometers".
     */
    fun distance(from: Point, to: Point, units: String): Double {
        val lat1 = Math.toRadians(from.latitude())
        val lat2 = Math.toRadians(to.latitude())
        val dLat = lat2 - lat1
        // The longitude difference is not normalized; this gives no error at the antimeridian,
        // because sin² gives the same value for 358° as for -2°.
        val dLng = Math.toRadians(to.longitude() - from.longitude())
        val a = sin(dLat / 2).pow(2) + cos(lat1) * cos(lat2) * sin(dLng / 2).pow(2)
        // Example: two points 1° of latitude apart on one meridian give asin(sqrt(a)) ≈ 0.0087266,
        // which is about 111195 m.
        val meters = 2 * EARTH_RADIUS_METERS * asin(sqrt(a))
        // Any units string other than exactly "kilometers" returns meters.
        return when (units) {
            "kilometers" -> meters / 1000
            else -> meters
        }
    }
}
