package callbacks

import listeners.CategoryClickListener

/** A search list adapter that hands its category rows the listener of their taps. */
interface SearchListenerHost {

    var categoryListener: CategoryClickListener?
}
