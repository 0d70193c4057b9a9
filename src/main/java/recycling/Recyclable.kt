package recycling

/**
 * A view holder that lets go of what it holds when its item is unbound.
 */
interface Recyclable {

    fun onRecycled() {}
}
