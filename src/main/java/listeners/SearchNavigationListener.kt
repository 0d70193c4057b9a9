package listeners

/** A search screen told to show all cities or all pages found. */
interface SearchNavigationListener {

    fun onCityFilterSelected()

    fun onPageFilterSelected()
}
