package app.ui2

/** One page of items of the older API with its pagination; the no-argument form is an empty page. */
class EmptyPayload<T>(val paginationInfo: PaginationInfo?, val items: T?) {

    constructor() : this(null, null)

    /** The same pagination under the older client's name. */
    val extras: PaginationInfo? get() = paginationInfo
}
