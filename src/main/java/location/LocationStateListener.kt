package location

/**
 * Told when the device's location setting is switched on or off.
 */
interface LocationStateListener {
    fun onLocationStateChanged(enabled: Boolean)
}
