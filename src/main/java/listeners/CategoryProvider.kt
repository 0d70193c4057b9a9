package listeners

/** An adapter that hands its category rows the listener of their taps. */
interface CategoryProvider {

    fun getListener(): CategoryClickListener?
}
