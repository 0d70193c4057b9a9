package location

import android.os.Looper

/**
 * A source of device locations: the last known one, or continuous updates.
 */
interface LocationEngineCommon {
    fun requestLastLocation(callback: LocationCallback)
    fun removeLocationCallback(callback: LocationCallback)
    fun requestLocationCallback(request: LocationRequestParams, callback: LocationCallback, looper: Looper?)
}
