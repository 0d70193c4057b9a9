package paging

/**
 * One load of a typed pager: the same page is still loading, no more pages exist, or a page was
 * loaded with its new items.
 */
sealed class PagingResult<out T> {

    abstract val items: List<T>

    class Loading<out T> : PagingResult<T>() {
        override val items: List<T> get() = emptyList()
    }

    class EndReached<out T> : PagingResult<T>() {
        override val items: List<T> get() = emptyList()
    }

    data class Success<out T>(val newItems: List<T>) : PagingResult<T>() {
        override val items: List<T> get() = newItems
    }
}
