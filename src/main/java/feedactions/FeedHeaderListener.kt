package feedactions

/** Told of the taps on the home feed's header: search, the header itself and the city selector. */
interface FeedHeaderListener {
    fun onSearchClicked()

    fun onHeaderClicked()

    fun onCitySelectorClicked()
}
