package listeners

/**
 * Told when a list's placeholder asks to open the app's settings.
 */
interface EntityActionSet {

    fun onOpenSettings()
}
