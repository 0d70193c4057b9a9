package app.ui2

/** One page of items of the older API with its pagination; the no-argument form is an empty page. */
class EmptyPayload<T>(val paginationInfo: PaginationInfo, val items: T) {

    /** An empty page: no links, no items. */
    @Suppress("UNCHECKED_CAST")
    constructor() : this(PaginationInfo(null, null, null, null, 0), emptyList<Any?>() as T)

    /** The same pagination under the older client's name. */
    val extras: PaginationInfo get() = paginationInfo

    /** The pagination under the name the coupon list reads (its total). */
    val meta: PaginationInfo get() = paginationInfo

    /** The items under the name the bonus-card lists read. */
    val cards: T get() = items
}
