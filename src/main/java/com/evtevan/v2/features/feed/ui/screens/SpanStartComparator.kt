/*
 * Sorts spans by the offset where each one starts in the given spannable, as reported by
 * getSpanStart.
 */
package com.evtevan.v2.features.feed.ui.screens

import android.text.Spannable
import app.span.CustomSpan
import java.util.Comparator

/**
 * Orders spans by their start position in [spannable].
 */
class SpanStartComparator(private val spannable: Spannable) :
    Comparator<CustomSpan> {

    override fun compare(first: CustomSpan?, second: CustomSpan?): Int {
        // A span that is not attached to the spannable has a start of -1, so it sorts before all
        // attached spans.
        return compareValues(
            spannable.getSpanStart(first),
            spannable.getSpanStart(second)
        )
    }
}
