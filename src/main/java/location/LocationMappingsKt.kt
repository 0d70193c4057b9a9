/*
 * Converts between the app's location types and those of the Mapbox compat engine, covering
 * results, callbacks and request parameters, each by a direct field or call mapping.
 */
package location

import com.mapbox.common.location.compat.LocationEngineCallback
import com.mapbox.common.location.compat.LocationEngineRequest
import com.mapbox.common.location.compat.LocationEngineResult

internal fun LocationEngineResult.toLocationResult() = LocationResult(this)

/**
 * Each call makes a new adapter object, so a caller that must remove it later has to keep that
 * instance.
 */
internal fun LocationCallback.toEngineCallback() = object : LocationEngineCallback<LocationEngineResult> {

    override fun onSuccess(result: LocationEngineResult) {
        this@toEngineCallback.onSuccess(result.toLocationResult())
    }

    override fun onFailure(exception: Exception) {
        this@toEngineCallback.onFailure(exception)
    }
}

internal fun LocationRequestParams.toEngineRequest(): LocationEngineRequest = LocationEngineRequest.Builder(interval)
    .setFastestInterval(fastestInterval)
    .setPriority(priority)
    .setDisplacement(displacement)
    .setMaxWaitTime(maxWaitTime)
    .build()
