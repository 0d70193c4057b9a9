package app.extensions

fun <T> setOfNullable(element: T?) = element?.let { setOf(element) } ?: setOf<T>()

/**
 * Calls block for at most count elements and passes both sizes; with 5 items and count 3, size is
 * 3 and fullSize is 5.
 */
fun <T> List<T>.forEachIndexed(count: Int, block: (index: Int, T, size: Int, fullSize: Int) -> Unit) {
    val taken = take(count)
    taken.forEachIndexed { index, t -> block(index, t, taken.size, size) }
}

/**
 * A null receiver returns elements itself rather than a copy.
 */
fun <T> List<T>?.plusOrReplace(elements: List<T>) = if (this == null) elements else this + elements

/**
 * Returns a set containing all elements except for any [oldValue] that may be defined, and adds [newValue] in its place
 */
fun <T> Set<T>.replaceInSet(newValue: T, oldValue: T) = toMutableSet().apply {
    remove(oldValue)
    add(newValue)
}

fun <T> List<T>.replaceAll(newValue: (T) -> T): List<T> {
    return replaceWhere(newValue) { true }
}

/** The same, called with the list as its first argument. */
@JvmName("replaceWhereIn")
fun <T> replaceWhere(original: List<T>, modify: (T) -> T, predicate: (T) -> Boolean): List<T> =
    original.replaceWhere(modify, predicate)

/**
 * Works on a copy, so the receiver is never changed.
 */
fun <T> List<T>.replaceWhere(newValue: (T) -> T, predicate: (T) -> Boolean): List<T> {
    val list = toMutableList()
    var i = 0
    while (i < list.size) {
        val item = list[i]
        if (predicate(item)) {
            val newItem = newValue(item)
            list[i] = newItem
        }
        i++
    }
    return list
}

/**
 * Only the first match is replaced; with no match an unchanged copy is returned.
 */
fun <T> List<T>.replaceFirstWhere(newValue: (T) -> T, predicate: (T) -> Boolean): List<T> {
    val list = toMutableList()
    val index = list.indexOfFirst(predicate)
    if (index != -1) list[index] = newValue(list[index])
    return list
}

fun <T> listOfNullable(element: T?) = element?.let { listOf(element) } ?: listOf()

/** plusOrReplace with the list given first, as the gallery calls it. */
@JvmName("plusOrReplaceList")
fun <T> plusOrReplace(list: List<T>?, elements: List<T>) = list.plusOrReplace(elements)
