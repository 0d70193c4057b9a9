package app.extensions

/**
 * The match is tested by comparing the found element with null, so a null element that satisfies
 * the predicate still gives false.
 */
fun <T> Collection<T>.anyMatch(predicate: (T) -> Boolean): Boolean {
    return firstOrNull(predicate) != null
}

fun <T> Array<T>.anyMatch(predicate: (T) -> Boolean): Boolean {
    return firstOrNull(predicate) != null
}

/** The same, called with the collection as its first argument. */
@JvmName("anyMatchOf")
fun <T> anyMatch(items: Collection<T>, predicate: (T) -> Boolean): Boolean = items.anyMatch(predicate)

/**
 * Lists with fewer than two elements give null.
 */
fun <T> List<T>.secondOrNull(): T? {
    if (this.size < 2) return null
    return this[1]
}
