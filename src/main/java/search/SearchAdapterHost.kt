package search

import listeners.SearchNavigationListener

import listeners.ClickListenerHost

/** A search list adapter that hands its rows the SearchClickListener their taps go to. */
interface SearchAdapterHost : ClickListenerHost {

    var cityListener: SearchClickListener?

    val searchClickListener: SearchClickListener?
        get() = cityListener

    override val clickListener: SearchClickListener?
        get() = cityListener
}

fun SearchAdapterHost.setSearchClickListener(listener: SearchClickListener?) {
    cityListener = listener
}

fun SearchAdapterHost.setRecentSearchClickListener(listener: SearchClickListener?) = setSearchClickListener(listener)

/**
 * The rows' "show all cities" and "show all pages" taps go to [listener]; a screen that hears the
 * other taps as well is the adapter's click listener as a whole.
 */
fun SearchAdapterHost.setSearchNavigationListener(listener: SearchNavigationListener?) = setSearchClickListener(
    listener as? SearchClickListener ?: listener?.let { navigation ->
        object : SearchClickListener {
            override fun onCityFilterSelected() = navigation.onCityFilterSelected()

            override fun onPageFilterSelected() = navigation.onPageFilterSelected()
        }
    }
)
