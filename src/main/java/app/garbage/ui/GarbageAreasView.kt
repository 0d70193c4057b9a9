package app.garbage.ui

/** A list of garbage areas whose items hand taps to its listener. */
interface GarbageAreasView {
    fun getListener(): GarbageAreasListener?
}
