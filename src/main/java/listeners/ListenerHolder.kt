package listeners

/** A search results adapter that hands its pages row the listener of its taps. */
interface ListenerHolder {

    val listener: SearchResultListener?
}
