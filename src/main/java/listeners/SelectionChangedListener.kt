package listeners

import span.SpanRange

/** Hears where the cursor or selection of an editor now lies. */
fun interface SelectionChangedListener {
    fun onRangeChanged(range: SpanRange)
}
