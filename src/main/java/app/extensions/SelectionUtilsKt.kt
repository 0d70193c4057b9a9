package app.extensions

import android.widget.TextView
import span.SpanRange
import kotlin.math.max
import kotlin.math.min

/**
 * Extension function to retrieve the current selection range of a TextView.
 * The range indicates the start and end positions of the selected text.
 */
fun TextView.selectionRange() = SpanRange(
    min(selectionStart, selectionEnd),  // Get the start of the selection
    max(selectionStart, selectionEnd)   // Get the end of the selection
)

/**
 * Extension function to retrieve the length of the currently selected text in a TextView.
 * It calculates the difference between the start and end positions of the selection.
 */
fun TextView.selectionLength() = selectionRange().length
