package app.util

import android.text.Spanned
import span.SpanRange

/** Where span starts and ends in this text. */
fun Spanned.rangeOf(span: Any): SpanRange = SpanRange(getSpanStart(span), getSpanEnd(span))
