package listeners

/**
 * Receives the taps on a Toolbar's navigation icon and on its additional icons (by view id).
 */
interface ToolbarListener {
    fun onNavigationClick()
    fun onAdditionalIconClick(id: Int) {}
}
