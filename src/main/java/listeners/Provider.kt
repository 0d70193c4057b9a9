package listeners

/** An adapter that hands its result rows the listener of their taps. */
interface Provider {

    fun getPostClickListener(): ActionListener?
}
