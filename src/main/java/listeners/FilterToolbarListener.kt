package listeners

/** Told when a filter screen's toolbar is dismissed or asks for a refresh. */
interface FilterToolbarListener {

    fun onDismissClicked()

    fun onRefresh()
}
