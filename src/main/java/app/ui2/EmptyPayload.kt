package app.ui2

/** One page of items of the older API with its pagination; the no-argument form is an empty page. */
class EmptyPayload<T>(val paginationInfo: PaginationInfo, @get:JvmName("getItemsValue") val items: T) {

    /** The items as the Java result handlers test them: a page of the older API holds a list. */
    fun getItems(): Collection<*> = items as? Collection<*> ?: emptyList<Any?>()

    /** An empty page: no links, no items. */
    @Suppress("UNCHECKED_CAST")
    constructor() : this(PaginationInfo(null, null, null, null, 0), emptyList<Any?>() as T)

    /** The same pagination under the older client's name. */
    val extras: PaginationInfo get() = paginationInfo

    /** The pagination under the name the coupon list reads (its total). */
    val meta: PaginationInfo get() = paginationInfo

    /** The items under the name the bonus-card lists read. */
    val cards: T get() = items

    /** The items under the name the street search reads (the pages of an entity list). */
    val pages: T get() = items

    /** The items under the name the Java view models read them by. */
    val list: T get() = items
}
