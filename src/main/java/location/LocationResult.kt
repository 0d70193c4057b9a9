package location

import android.location.Location
import com.mapbox.common.location.compat.LocationEngineResult

/**
 * The locations an engine reported, the newest last.
 */
class LocationResult(result: LocationEngineResult) {
    val locations: List<Location> = result.locations
    val lastLocation: Location? get() = locations.lastOrNull()
}
