package callbacks

import listeners.CategoryClickListener
import listeners.CategoryProvider

/** The search categories row's adapter; its rows' taps go to callback. */
interface PlaceListenerProvider : CategoryProvider {

    var callback: PlaceCallback?

    override fun getListener(): CategoryClickListener? = callback
}

typealias PlaceCallback = CategoryClickListener

fun PlaceListenerProvider.setListener(listener: PlaceCallback?) {
    callback = listener
}

fun PlaceListenerProvider.setOnCategoryClickListener(listener: PlaceCallback?) = setListener(listener)
