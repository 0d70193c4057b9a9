/*
 * Keeps track of two conditions, location permission and the device's location switch, and turns
 * the subclass's location-based features on or off through enableDependentServices and
 * disableDependentServices. onResume registers a receiver for provider changes and re-reads both
 * conditions. Changes from that re-read, from the receiver and from permission results all go
 * through updatePermissionState or updateLocationEnabled, which react only when the value actually
 * differs. A subclass starts the sequence with startLocationFlow: request permission, then get
 * location switched on, then enable services. Losing either condition disables the services and
 * resets the flow flags.
 */
package location2

import android.Manifest
import android.content.Intent
import android.content.IntentFilter
import android.content.IntentSender
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import androidx.fragment.app.DialogFragment
import com.evtevan.cities.R
import com.evtevan.cities.core.ui.screens.ProceedFragment
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import dialogs.DialogResultCallback
import dialogs.DialogResultHelper
import location.LocationStateListener
import app.location2.LocationStateReceiver
import app.permissions.LocationPermissionHelper
import app.permissions.PermissionListener
import app.permissions.PermissionState
import app.permissions.PermissionStateMap
import app.permissions.RequestedPermissions
import app.ui2.TextHolder
import timber.log.Timber
import ui.BaseActivity
import utils.isGooglePlayServicesAvailable
import utils.openAppSettings

abstract class BaseLocationActivity : BaseActivity(), PermissionListener, DialogResultCallback {
    protected lateinit var permissionManager: LocationPermissionHelper

    /**
     * Starts as an all-denied map, so the first refresh in onResume fires onPermissionsChanged
     * only if the helper reports a different map.
     */
    private var permissionState: RequestedPermissions = LocationPermissionHelper.createDenied()
    private var locationReceiver: LocationStateReceiver? = null
    /**
     * Set by startLocationFlow and cleared on disable. It decides whether a later permission or
     * location change continues the flow by itself, so a screen that never started the flow is
     * never prompted.
     */
    private var permissionsRequested = false
    private var permissionsPending = false
    private var servicesEnabled = false
    private var locationEnabled = false


    abstract fun disableDependentServices()
    abstract fun enableDependentServices()

    /**
     * Sends the receiver's on/off reports into updateLocationEnabled, so broadcasts and onResume
     * refreshes share one change check.
     */
    private val locationListener = object : LocationStateListener {
        override fun onLocationStateChanged(enabled: Boolean) = updateLocationEnabled(enabled)
    }


    /**
     * Only RequestedPermissions maps are acted on; any other PermissionStateMap is ignored.
     */
    override fun onPermissionListChanged(permissionList: PermissionStateMap) {
        if (permissionList is RequestedPermissions) {
            updatePermissionState(permissionList)
            return
        }

    }

    private fun updatePermissionState(permissionList: RequestedPermissions) {
        // Identical repeated reports are no-ops, so onPermissionsChanged runs once per real
        // change.
        if (permissionList == permissionState) return

        permissionState = permissionList
        onPermissionsChanged(permissionState)
    }

    /**
     * Pairs with the registration in onResume, so broadcasts arrive only while the activity is
     * resumed. Changes made while paused are picked up by the refresh in onResume.
     */
    override fun onPause() {
        unregisterLocationReceiver()
        super.onPause()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Only results for request code 300 are handled here; all results still reach super below.
        if (permissions.isNotEmpty() && requestCode == 300) {
            val permissionStates = RequestedPermissions()
            // grantIndex moves forward for every permission, including skipped ones, so it stays
            // aligned with grantResults. For example, with permissions [CAMERA, FINE] and results
            // [GRANTED, DENIED], CAMERA is skipped and FINE reads grantResults[1], which is
            // DENIED.
            var grantIndex = 0

            for (permission in permissions) {
                if (permission == Manifest.permission.ACCESS_FINE_LOCATION || permission == Manifest.permission.ACCESS_COARSE_LOCATION) {
                    permissionStates.put(
                        permission,
                        if (grantResults[grantIndex] == PackageManager.PERMISSION_GRANTED) PermissionState.GRANTED else PermissionState.DENIED
                    )
                }
                grantIndex++
            }

            // The new map goes through the usual change path first. If it grants neither location
            // permission, the dialog is shown as well.
            onPermissionListChanged(permissionStates)
            if (permissionStates.hasNoneGranted()) {
                onPermissionsDenied()
            }
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    private fun showPermissionDialog() {
        // action 7 is the code that onDialogResult checks to open the app settings.
        val dialogData = ProceedFragment.DialogData(
            action = 7,
            title = TextHolder(R.string.dialog_location_required_title),
            text = TextHolder(R.string.dialog_location_required_text),
            proceed = TextHolder(R.string.dialog_button_allow),
            abort = TextHolder(R.string.dialog_button_cancel)
        )
        ProceedFragment.show(this, dialogData)
    }


    private fun unregisterLocationReceiver() {
        locationReceiver?.let {
            unregisterReceiver(it)
        }
        locationReceiver = null
    }

    /**
     * The helper handles the result generically first. For action 7, openAppSettings is called,
     * and the next onResume refresh picks up any permission change made there.
     */
    override fun onDialogResult(dialog: DialogFragment, requestCode: Int) {
        DialogResultHelper.onDialogResult(this, dialog, requestCode)
        if (requestCode == 7) {
            openAppSettings(this)
        }
    }

    private fun updateLocationEnabled(enabled: Boolean) {
        if (enabled == locationEnabled) return

        locationEnabled = enabled
        onLocationEnabledChanged(enabled)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestPermissions and refreshPermissionState both use permissionManager, so it must
        // exist before onResume runs.
        permissionManager = LocationPermissionHelper(this)
    }

    override fun onResume() {
        super.onResume()
        registerLocationReceiver()
        // Permissions are refreshed before the location switch, so a location-on change in the
        // next line already sees the current permission state.
        refreshPermissionState()
        refreshLocationEnabled()
        dumpLocationState()
    }

    open fun onPermissionsDenied() {
        showPermissionDialog()
    }

    /**
     * If no permission is granted, services are disabled and the flags reset. If some permission
     * is granted and the flow has started, startLocationFlow runs again to move on to the location
     * step.
     */
    open fun onPermissionsChanged(permissionList: RequestedPermissions) {
        if (permissionList.hasNoneGranted()) {
            dispatchDisableDependentServices()
            return
        }

        Timber.d("permissionsChanged: $permissionList")

        if (permissionsRequested) {
            startLocationFlow()
        }

    }

    /**
     * When location is on, this only proceeds if the flow was started. Then it enables services
     * when any permission is granted, or requests permission otherwise.
     */
    open fun onLocationEnabledChanged(enabled: Boolean) {
        if (!enabled) {
            dispatchDisableDependentServices()
            return
        }
        Timber.d("locationServiceStatusChanged: $enabled")
        //we have location service;
        if (locationEnabled && permissionsRequested) {
            if (permissionState.hasAnyGranted()) {
                dispatchEnableDependentServices()
            } else {
                requestPermissions()
            }
        }
    }

    /**
     * permissionsRequested is set first so that the callbacks triggered by the request or the
     * settings check continue the flow. Permission is checked before the location switch.
     */
    protected fun startLocationFlow() {
        permissionsRequested = true
        when {
            permissionState.hasNoneGranted() -> {
                requestPermissions()
            }

            locationEnabled -> onLocationEnabledChanged(true)

            else -> ensureLocationEnabled()
        }


    }

    /**
     * When both conditions already hold, services are enabled directly, without re-running the
     * checks.
     */
    protected fun resumeLocationFlow() {
        permissionsPending = true
        if (permissionState.hasNoneGranted() || !locationEnabled) {
            startLocationFlow()

        } else {
            dispatchEnableDependentServices()
        }
    }


    /**
     * All flags are reset, so nothing resumes automatically until startLocationFlow is called
     * again.
     */
    private fun dispatchDisableDependentServices() {
        Timber.d("dispatchEnableDependentServices: ")
        permissionsPending = false
        servicesEnabled = false
        permissionsRequested = false
        disableDependentServices()
    }

    private fun dispatchEnableDependentServices() {
        Timber.d("dispatchEnableDependentServices: ")
        servicesEnabled = true
        enableDependentServices()
    }

    private fun requestPermissions() = permissionManager.requestLocation()

    /**
     * With Play services, the in-app settings check is used; without them, the system location
     * settings screen opens and the result is read by the refresh in onResume.
     */
    private fun ensureLocationEnabled() {
        if (isGooglePlayServicesAvailable(this)) {
            requestLocationSettings()
        } else {
            openLocationSettings()
        }
    }

    private fun openLocationSettings() {
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        startActivity(intent)
    }

    private fun requestLocationSettings() {
        val request = LocationSettingsRequest.Builder()
            .addLocationRequest(
                LocationRequest
                    .create()
                    .setPriority(
                        PRIORITY_BALANCED_POWER_ACCURACY
                    )
            )
        val component = LocationServices.getSettingsClient(this)
        val task = component.checkLocationSettings(request.build())
        // Success means the current settings already satisfy the request, so location is marked
        // enabled without waiting for a broadcast.
        val sucessCallback = { _: LocationSettingsResponse -> updateLocationEnabled(true) }
        task.addOnSuccessListener(this) { response -> sucessCallback(response) }
        // A resolvable failure shows the system resolution dialog under request code 12. Any
        // resulting change arrives through the receiver or the refresh in onResume. Other failures
        // are ignored.
        task.addOnFailureListener(this) { error ->
            if (error is ResolvableApiException) {
                try {
                    error.startResolutionForResult(this@BaseLocationActivity, 12)
                } catch (sendException: IntentSender.SendIntentException) {
                    // the resolution dialog could not be started; nothing else to do
                }
            }
        }

    }

    /**
     * Read fresh from LocationManager on every access, never cached.
     */
    private val isLocationEnabled: Boolean
        get() {
            val locationManager =
                getSystemService(LOCATION_SERVICE) as LocationManager
            return LocationManagerCompat.isLocationEnabled(locationManager)
        }

    private fun refreshLocationEnabled() {
        val enabled = isLocationEnabled
        if (locationEnabled != enabled) {
            updateLocationEnabled(enabled)
        }
    }

    private fun refreshPermissionState() {
        val permissionList = permissionManager.permissionMap
        if (permissionList != permissionState) {
            updatePermissionState(permissionList)
        }
    }

    private fun registerLocationReceiver() {
        // Unregistering first means a repeated onResume never leaves two receivers registered.
        unregisterLocationReceiver()

        // The receiver is given the current state at creation and listens for
        // PROVIDERS_CHANGED_ACTION.
        locationReceiver = LocationStateReceiver(isLocationEnabled, locationListener).also {
            val intentFilter = IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION)
            ContextCompat.registerReceiver(this, it, intentFilter, ContextCompat.RECEIVER_EXPORTED)
        }
    }

    private fun dumpLocationState() {
        val labels = arrayOf(
            "Permissions",
            "Location service",
            "Location enabled",
            "Provider all",
            "Provider GPS",
            "Provider Network",
            "Provider Fused",
            "Provider Passive",
        )

        // This is the longest label length. Several labels, such as "Location service", have 16
        // characters, so maxWidth is 16.
        var maxWidth = labels[0].length
        for (i in 1..labels.lastIndex) {
            val l = labels[i].length
            if (maxWidth < l) maxWidth = l
        }


        val locationManager =
            getSystemService(LOCATION_SERVICE) as LocationManager
        Timber.d(
            """
            ================================================================================
            ${"Permissions".padLabel(maxWidth)} $permissionState
            ${"Location service".padLabel(maxWidth)} $locationEnabled
            ${"Provider all".padLabel(maxWidth)} ${locationManager.allProviders}
            ${"Provider GPS".padLabel(maxWidth)} ${locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)}
            ${"Provider Network".padLabel(maxWidth)} ${locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)}
            ${"Provider Passive".padLabel(maxWidth)} ${locationManager.isProviderEnabled(LocationManager.PASSIVE_PROVIDER)}
            """.trimIndent()
        )
        // The "fused" provider is only queried on API level S and above, and it is logged on its
        // own line.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            Timber.d("Provider Fused".padLabel(maxWidth) + " " + locationManager.isProviderEnabled("fused"))
        }
    }

    private fun String.padLabel(targetLength: Int): String {
        var padding = ""
        // Pads with non-breaking spaces after the colon. "Permissions" (11 characters) with a
        // target of 16 gives "Permissions: " plus 5 of them. A label at or above the target gets
        // no padding.
        var count = targetLength - this.length
        while (count > 0) {
            padding += "\u00A0"
            count--
        }
        return "$this: $padding"
    }
}
