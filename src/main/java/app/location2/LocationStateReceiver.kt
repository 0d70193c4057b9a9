/*
 * Tracks whether device location is on. Each broadcast re-reads the state from the system location
 * service, and the listener is called only when that state differs from the last recorded value,
 * which starts as the constructor's enabled argument.
 */
package app.location2

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import location.LocationStateListener
import location.LocationUtils

class LocationStateReceiver(
    private var enabled: Boolean,
    private var listener: LocationStateListener?
) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val isEnabled = LocationUtils.isLocationEnabled(locationManager)
        if (isEnabled != enabled) {
            enabled = isEnabled
            listener?.onLocationStateChanged(isEnabled)
        }
    }
}
