/*
 * A parcelable pairing of a custom span with its range and flags.
 */
package feed.model

import android.os.Parcelable
import app.span.CustomSpan
import kotlinx.parcelize.Parcelize
import span.SpanRange

@Parcelize
data class SpanListElement(val flags: Int, val range: SpanRange, val span: CustomSpan) : Parcelable
