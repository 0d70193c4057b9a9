package search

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
