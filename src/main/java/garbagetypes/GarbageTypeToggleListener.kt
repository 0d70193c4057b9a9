package garbagetypes

/** Told when a garbage type is switched on or off in the selection list. */
interface GarbageTypeToggleListener {
    fun onGarbageTypeToggled(checked: Boolean, garbageType: String)
}
