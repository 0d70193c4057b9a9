package app.extensions

import android.text.Spannable

/** setSpanSafely in the receiver form that the screens call: a failing setSpan is only reported. */
fun Spannable.setSpanSafely(span: Any, start: Int, end: Int, flags: Int) =
    setSpanSafely(this, span, start, end, flags)

/** The same for a (start, end) range, the end exclusive. */
fun Spannable.setSpanSafely(span: Any, range: Pair<Int, Int>, flags: Int) =
    setSpanSafely(this, span, range.first, range.second, flags)

/** findRange called on the text itself. */
fun String.findRange(subString: String): Pair<Int, Int> = findRange(this, subString)

/** setSpanIfValid called on the spannable itself. */
fun Spannable.setSpanIfValid(span: Any, applyRange: Pair<Int, Int>, flags: Int) =
    setSpanIfValid(this, span, applyRange, flags)
