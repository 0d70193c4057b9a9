package permissions

/** Told how the location permission and the device's location setting change. */
interface PermissionCallbacks {
    fun onPermissionsDenied()

    fun onLocationEnabledChanged(enabled: Boolean)
}
