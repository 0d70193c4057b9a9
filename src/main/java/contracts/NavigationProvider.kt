package contracts

/**
 * Supplies the navigation actions for the current screen. Adapters hold them as navListener or
 * actionListener; either leads to getNavigationActions.
 */
interface NavigationProvider {

    val navListener: NavigationActions?
        get() = null

    val actionListener: NavigationActions?
        get() = navListener

    fun getNavigationActions(): NavigationActions? = actionListener
}
