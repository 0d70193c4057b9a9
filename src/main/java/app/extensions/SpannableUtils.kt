package app.extensions

import android.text.Spannable
import android.text.Spanned
import app.span.CustomSpan
import app.span.SpanCopier
import kotlin.reflect.KClass
import span.SpanRange
import timber.log.Timber

fun Spannable.spanRange(span: CustomSpan) = SpanRange(getSpanStart(span), getSpanEnd(span))

/**
 * Changes nothing in the text; it only looks up and logs the custom spans around the deleted
 * range.
 */
fun Spannable.handleCharacterDeletion(originalPosition: Int, start: Int, count: Int) {
    Timber.d("handleCharacterDeletion: $originalPosition, $start, $count")
    val spanRange = SpanRange(originalPosition, originalPosition + count)
    val spansBefore = getSpans(originalPosition - 1, originalPosition, CustomSpan::class.java)
    val spansAfter = getSpans(originalPosition + 1, originalPosition + 2, CustomSpan::class.java)
    // Widens the range by one on each side, within the text; start 0 and count 2 in a text of
    // length 5 give 0 to 3.
    val withinRange = SpanRange(
        (spanRange.start - 1).coerceAtLeast(0),
        (spanRange.end + 1).coerceAtMost(length),
    )
    val spansWithin = getSpans(
        withinRange.start,
        withinRange.end,
        CustomSpan::class.java
    )
        .sortedBy { getSpanStart(it) }
    Timber.d("handleCharacterDeletion: ${spansBefore.joinToString()}")
    Timber.d("handleCharacterDeletion: ${spansAfter.joinToString()}")
}

/**
 * Sets the flags of all parcelable spans to [Spanned.SPAN_EXCLUSIVE_INCLUSIVE], except for the span classes contained in [except]
 */
fun Spannable.removeSpansExcept(except: List<KClass<out CustomSpan.ParcelableSpan>>) {
    // except is matched by exact runtime class, so subclasses of a listed class are still updated.
    getSpans(0, length, CustomSpan.ParcelableSpan::class.java).forEach {
        if (it::class !in except) updateSpanFlags(
            it,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )
    }
}

/**
 * Removes all spans, that have a length of zero
 */
fun Spannable.removeEmptySpans() {
    // getSpans returns an array, so spans can be removed while looping over it.
    getSpans(0, length, CustomSpan::class.java).forEach {
        if (spanLength(it) == 0) {
            removeSpan(it)
        }
    }
}

fun Spannable.updateSpanFlags(currentSpan: CustomSpan, flags: Int) {
    // Spans cannot change their flags, so a copy is set over the same range
    if (getSpanFlags(currentSpan) and Spanned.SPAN_POINT_MARK_MASK != flags) {
        val spanStart = getSpanStart(currentSpan)
        val spanEnd = getSpanEnd(currentSpan)
        // The range is read first because getSpanStart and getSpanEnd return -1 once the span is
        // removed.
        removeSpan(currentSpan)
        setSpanSafely(this, SpanCopier.copySpan(currentSpan), spanStart, spanEnd, flags)
    }
}

fun Spannable.spanLength(span: CustomSpan): Int {
    return getSpanEnd(span) - getSpanStart(span)
}

/** [setSpanSafely] under the class name the garbage rows call it by from Java. */
@JvmName("setSpanSafely")
fun setSpanSafelyInRows(spannable: Spannable, span: Any, start: Int, end: Int, flags: Int) =
    setSpanSafely(spannable, span, start, end, flags)
