package paging

import adapters.ItemAdapter

/**
 * A feed adapter as its rows see it: the scroll listener of the list they sit in, and the adapter
 * that hosts them.
 */
interface ItemControllerProvider {
    fun getScrollListener(): ScrollListener?

    fun getLifecycleHost(): ItemAdapter
}
