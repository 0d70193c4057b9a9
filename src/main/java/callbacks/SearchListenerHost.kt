package callbacks

import adapters.ItemAdapter
import listeners.CategoryClickListener
import menus.SearchMenu

/** A search list adapter that hands its category rows the listener of their taps. */
interface SearchListenerHost {

    var categoryListener: CategoryClickListener?

    /** The menu its rows open their actions from. */
    var menu: SearchMenu?

    /** The adapter itself, for holders of these interfaces. */
    val selfRef: ItemAdapter
}
