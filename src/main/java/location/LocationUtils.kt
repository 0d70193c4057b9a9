/*
 * Reports whether device location is switched on, via LocationManagerCompat.
 */
package location

import android.location.LocationManager
import androidx.core.location.LocationManagerCompat

object LocationUtils {
    fun isLocationEnabled(locationManager: LocationManager) = LocationManagerCompat.isLocationEnabled(locationManager)
}
