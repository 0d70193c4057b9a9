/*
 * Checks and requests the fine and coarse location permissions for one activity, and reports the
 * result to that activity when it implements PermissionListener. requestLocation marks the
 * permissions that are already granted. If every one is granted, it calls the listener directly;
 * otherwise it asks the system for all of them. Lifecycle callbacks registered on the application
 * drop the listener once the activity stops, and remove themselves when it is destroyed.
 */
package app.permissions

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.Activity
import android.app.Application
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

class LocationPermissionHelper(private val activity: Activity) {

    companion object {
        /**
         * Builds a map with both permissions set to DENIED without checking the device.
         */
        fun createDenied(): RequestedPermissions {
            return RequestedPermissions().apply {
                put(ACCESS_FINE_LOCATION, PermissionState.DENIED)
                put(ACCESS_COARSE_LOCATION, PermissionState.DENIED)
            }
        }
    }

    /**
     * This is null when the activity does not implement PermissionListener. It is also cleared
     * once the activity stops, after which an all-granted request reports to no one.
     */
    private var listener: PermissionListener? = activity as? PermissionListener

    /**
     * Kept lazy so LifecycleCallbacks is only built when a listener exists and registration
     * happens.
     */
    private val callbacks = lazy(::createCallbacks)

    /**
     * Callbacks are registered only when there is a listener for them to clear later.
     */
    init {
        if (listener != null) {
            registerCallbacks()
        }
    }

    /**
     * Each read builds a new map from the current grant state, so changes made to it are not kept.
     */
    val permissionMap: RequestedPermissions
        get() = RequestedPermissions().apply {
            put(ACCESS_FINE_LOCATION, if (hasFineLocation) PermissionState.GRANTED else PermissionState.DENIED)
            put(ACCESS_COARSE_LOCATION, if (hasCoarseLocation) PermissionState.GRANTED else PermissionState.DENIED)
        }

    val hasCoarseLocation: Boolean
        get() = hasPermission(ACCESS_COARSE_LOCATION)

    val hasFineLocation: Boolean
        get() = hasPermission(ACCESS_FINE_LOCATION)

    /**
     * Example: if fine is granted and coarse is not, the map becomes fine GRANTED and coarse TBD,
     * so the system is asked for both.
     */
    fun requestLocation(requestCode: Int = 300) {
        requestPermissions(
            requestCode, RequestedPermissions.of(
                ACCESS_FINE_LOCATION,
                ACCESS_COARSE_LOCATION
            )
        )
    }

    private fun createCallbacks() = LifecycleCallbacks(this)
    private fun getCallbacks() = callbacks.value

    private fun hasPermission(permission: String): Boolean {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED
    }

    private fun isAvailable(): Boolean {
        return true
    }

    private fun registerCallbacks() {
        activity.application.registerActivityLifecycleCallbacks(getCallbacks())
    }

    private fun requestPermissions(requestCode: Int, permissions: PermissionStateMap) {
        if (!isAvailable()) {
            return
        }
        // Granted permissions are overwritten to GRANTED. The rest keep the state they arrived
        // with, such as TBD from RequestedPermissions.of.
        permissions.keys.forEach { permission ->
            val granted = ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED
            if (granted) {
                /** Mark on [permissions] */
                permissions[permission] = PermissionState.GRANTED
            }
        }

        // When all are granted, the listener is told synchronously and no system dialog is shown.
        // Otherwise the system's answer goes to the activity's permission result callback, not
        // through this class.
        if (permissions.allGranted()) {
            listener?.onPermissionListChanged(permissions)
        } else {
            ActivityCompat.requestPermissions(
                activity, permissions.keys.toTypedArray(),
                requestCode
            )
        }
    }

    private class LifecycleCallbacks(private val helper: LocationPermissionHelper) :
        Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {/*Empty*/
        }

        override fun onActivityStarted(activity: Activity) {/*Empty*/
        }

        override fun onActivityResumed(activity: Activity) {/*Empty*/ }

        override fun onActivityPaused(activity: Activity) {/*Empty*/ }

        /**
         * Application callbacks fire for every activity, so only the helper's own activity clears
         * the listener.
         */
        override fun onActivityStopped(activity: Activity) {
            if (helper.activity == activity) {
                helper.listener = null
            }
        }

        override fun onActivitySaveInstanceState(
            activity: Activity,
            outState: Bundle
        ) {/*Empty*/
        }

        /**
         * Unregistering on destroy stops the application from holding this helper and its
         * activity.
         */
        override fun onActivityDestroyed(activity: Activity) {
            if (helper.activity == activity) {
                activity.application.unregisterActivityLifecycleCallbacks(this)
            }
        }
    }
}
