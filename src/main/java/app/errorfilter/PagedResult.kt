package app.errorfilter

/**
 * One load of a [Pager] as the list view models read it: the same page is still loading, no more
 * pages exist, or a page was loaded with its new items.
 */
sealed class PagedResult {

    abstract val items: List<Any>

    class Loading : PagedResult() {
        override val items: List<Any> get() = emptyList()
    }

    class Exhausted : PagedResult() {
        override val items: List<Any> get() = emptyList()
    }

    data class Loaded(val newItems: List<Any>) : PagedResult() {
        override val items: List<Any> get() = newItems
    }

    companion object {
        /** The pager's page: Empty while the same page is in flight, Unspecified once no more pages exist. */
        fun of(page: ErrorItems): PagedResult = when (page) {
            is ErrorItems.Empty -> Loading()
            is ErrorItems.Unspecified -> Exhausted()
            is ErrorItems.Items -> Loaded(page.items)
        }
    }
}
