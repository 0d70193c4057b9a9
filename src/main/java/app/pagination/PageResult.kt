package app.pagination

/**
 * One load of a paged list: the same page is still loading (Empty), no more pages exist (End), or
 * a page was loaded with its new items (Loaded).
 */
sealed class PageResult<out T> {

    class Empty<out T> : PageResult<T>()

    class End<out T> : PageResult<T>()

    data class Loaded<out T>(val items: List<T>) : PageResult<T>()
}
