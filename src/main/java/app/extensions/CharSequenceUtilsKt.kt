package app.extensions

import span.SpanRange

/**
 * endIndex is inclusive in both directions. For "abc" with ignoreCase true, startIndex 2 and
 * endIndex 0 check indices 2, 1, then 0.
 */
fun CharSequence.indexOfFirstMatch(
    startIndex: Int = 0,
    endIndex: Int = lastIndex,
    ignoreCase: Boolean = false,
    predicate: (Char) -> Boolean
): Int {
    // When ignoreCase is set, the search runs backwards from startIndex down to endIndex
    val indices = if (ignoreCase) startIndex.coerceAtMost(lastIndex) downTo endIndex.coerceAtLeast(0)
    else kotlin.ranges.IntRange(startIndex.coerceAtLeast(0), endIndex.coerceAtMost(lastIndex))

    for (index in indices) {
        if (predicate(this[index])) return index
    }

    // -1 when no index matches, including when the range is empty.
    return -1
}

/**
 * Extracts a subsequence from this character sequence using the given character range.
 *
 * The range is interpreted as **start is inclusive**, **end is exclusive**.
 *
 * For example:
 * ```
 * val text = "Hello, world!"
 * val sub = text.subSequenceInRange(SpanRange(7, 12)) // "world"
 * ```
 *
 * @param range The character range to extract. Must satisfy `range.start >= 0` and `range.end <= length`.
 * @return A [CharSequence] containing the characters from the specified range.
 * @throws IndexOutOfBoundsException if the range is invalid.
 */
fun CharSequence.subSequenceInRange(range: SpanRange): CharSequence {
    return subSequence(range.start, range.end)
}
