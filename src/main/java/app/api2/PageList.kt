package app.api2

/** Requests the next page of a paged list. */
fun interface PageList {
    fun loadNextPage()
}
