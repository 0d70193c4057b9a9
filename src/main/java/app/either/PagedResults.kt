package app.either

import app.errorfilter.PagedResult

/** The items of a loaded page, or none when the load failed. */
fun <A> Either<A, PagedResult>.getItemsOrEmpty(): List<Any> = when (this) {
    is Either.Left -> emptyList()
    is Either.Right -> b.items
}
