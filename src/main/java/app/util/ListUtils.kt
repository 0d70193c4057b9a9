package app.util

/** A list holding only this value. */
fun <T> T.wrapInList(): List<T> = listOf(this)

/**
 * Replaces the first element that matches predicate with transform of it; the other elements,
 * later matches too, stay as they are.
 */
fun <T> List<T>.replaceFirstIf(transform: (T) -> T, predicate: (T) -> Boolean): List<T> {
    val index = indexOfFirst(predicate)
    if (index < 0) return this
    return toMutableList().also { it[index] = transform(it[index]) }
}

/** The first element, or null for a null or empty list. */
fun <T> List<T>?.firstOrNull(): T? = if (isNullOrEmpty()) null else this[0]
