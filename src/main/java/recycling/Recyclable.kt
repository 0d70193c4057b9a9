package recycling

/**
 * A view holder that lets go of what it holds when its item is unbound.
 */
interface Recyclable {

    fun onRecycled() {}

    /** Drops what the holder keeps of its last bind, so that the next bind starts clean. */
    fun clearState() {}

    /** Hands the child views it holds back to the pool; a holder without children has none. */
    fun recycleChildViews() {}

    /** Lets go of the rows that the holder added to its own views. */
    fun unbindViews() = recycleChildViews()

    /** Runs when the holder's item is unbound; a holder with child rows hands them back here. */
    fun onBindRecycle() {}
}
