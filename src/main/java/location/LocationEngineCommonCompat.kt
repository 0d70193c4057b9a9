package location

import android.os.Looper
import com.mapbox.common.location.compat.LocationEngine
import com.mapbox.common.location.compat.LocationEngineCallback
import com.mapbox.common.location.compat.LocationEngineResult

internal class LocationEngineCommonCompat(private val compatEngine: LocationEngine) : LocationEngineCommon {

    /**
     * Maps each caller callback to the wrapper registered with the engine, so removal can pass
     * that same wrapper instance.
     */
    private val callbacks: HashMap<LocationCallback, LocationEngineCallback<LocationEngineResult>> = hashMapOf()

    /**
     * Gets the most recent location available asynchronously.
     *
     * @param callback the callback that is triggered when the location is ready, or when the request failed.
     */
    override fun requestLastLocation(callback: LocationCallback) {
        // This wrapper is not stored, since a one-shot request has nothing to remove later.
        compatEngine.getLastLocation(callback.toEngineCallback())
    }

    /**
     * Stops continuous location updates.
     *
     * @param callback used to dispatch a result when location changes.
     */
    override fun removeLocationCallback(callback: LocationCallback) {
        // An unknown callback is ignored; its wrapper leaves the map before the engine is told to
        // stop.
        callbacks.remove(callback)?.let { compatEngine.removeLocationUpdates(it) }
    }

    /**
     * Request continuous location updates. Use [removeLocationCallback] to stop continuous updates.
     *
     * @param request used to modify location updates.
     * @param callback used to dispatch a result when location changes.
     * @param looper used to specify a particular looper or null to use current thread's looper
     */
    override fun requestLocationCallback(request: LocationRequestParams, callback: LocationCallback, looper: Looper?) {
        // getOrPut reuses the wrapper of a callback already registered, so a repeated request
        // never creates a second wrapper that removal could not reach.
        val callbackInternal = callbacks.getOrPut(callback) { callback.toEngineCallback() }
        compatEngine.requestLocationUpdates(request.toEngineRequest(), callbackInternal, looper)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as LocationEngineCommonCompat

        if (compatEngine != other.compatEngine) return false
        // Equality includes the registration map, so the result and hashCode change as callbacks
        // are added or removed.
        if (callbacks != other.callbacks) return false

        return true
    }

    override fun hashCode(): Int {
        var result = compatEngine.hashCode()
        result = 31 * result + callbacks.hashCode()
        return result
    }

    override fun toString(): String {
        return "LocationEngineCommonCompat(compatEngine=$compatEngine, callbacks=$callbacks)"
    }
}
