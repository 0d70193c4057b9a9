package endless

import app.ui2.ScrollDirection

/**
 * A list loader that asks for more items when the user scrolls near an end of the list.
 */
interface EndlessLoader {
    fun onLoadMore(direction: ScrollDirection)
    fun onLoadFinished()
    fun pause()
    fun resume()
}
