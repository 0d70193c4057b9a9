package listeners

import search.SearchClickListener

/** An adapter that hands its result rows the SearchClickListener their taps go to. */
interface ClickListenerHost {

    val clickListener: SearchClickListener?
}
