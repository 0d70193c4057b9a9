package listeners

/**
 * Told when a list's placeholder asks to open the app's settings.
 */
interface EntityActionSet {

    fun onOpenSettings()

    /** The list's data changed, so its placeholder may have to show or hide. */
    fun onDataChanged() {}
}
