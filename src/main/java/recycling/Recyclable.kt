package recycling

/**
 * A view holder that lets go of what it holds when its item is unbound.
 */
interface Recyclable {

    fun onRecycled() {}

    /** Hands the child views it holds back to the pool; a holder without children has none. */
    fun recycleChildViews() {}
}
