package app.span

import android.graphics.Canvas
import android.graphics.Paint
import android.os.Parcel
import android.os.Parcelable
import android.text.Layout
import android.text.Spanned
import android.text.style.LeadingMarginSpan
import kotlin.math.ceil

/**
 * Numbers the current line with a margin before it.
 *
 * @param minWidth the minimum width of the margin. If the number is longer than the width,
 * the margin will be increased to fit it.
 * @param number the number to display at the start of the line.
 * @param enabled stored and written to the parcel; not used for drawing.
 */
class NumberedMarginSpan(
    val minWidth: Int,
    val number: Int,
    val enabled: Boolean
) : CustomSpan.SpanMarker, LeadingMarginSpan {

    private var margin = minWidth

    override fun getLeadingMargin(first: Boolean): Int {
        // margin is widened in drawLeadingMargin, so layout before the first draw uses minWidth +
        // 12.
        return margin + 12
    }

    override fun drawLeadingMargin(
        c: Canvas, p: Paint, x: Int, dir: Int, top: Int, baseline: Int, bottom: Int,
        text: CharSequence?, start: Int, end: Int, first: Boolean, layout: Layout?
    ) {
        val spanned = text as Spanned
        val spanStart = spanned.getSpanStart(this)
        // Only the first line of the span gets a number.
        if (spanStart == start) {
            // The same paint draws the text, so its style is restored afterwards.
            val style = p.style
            p.style = Paint.Style.FILL
            val nextNumberStr = "$number."
            // round up so the margin fits the whole number
            val strRightEdge = p.measureText(nextNumberStr)
            // Example: minWidth 16 and a 20.3 px wide "12." give margin 21.
            margin = ceil(maxOf(minWidth.toFloat(), strRightEdge).toDouble()).toFloat().toInt()
            // x = margin minus text width right-aligns the number inside the margin; with the
            // values above it starts at 0.7.
            c.drawText(
                nextNumberStr, ((margin - strRightEdge) * dir).toFloat(),
                baseline.toFloat(), p
            )
            p.style = style
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(minWidth)
        dest.writeInt(number)
        dest.writeInt(if (enabled) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NumberedMarginSpan> = object : Parcelable.Creator<NumberedMarginSpan> {
            override fun createFromParcel(parcel: Parcel): NumberedMarginSpan {
                // Read order minWidth, number, enabled matches writeToParcel.
                return NumberedMarginSpan(parcel.readInt(), parcel.readInt(), parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<NumberedMarginSpan?> {
                return arrayOfNulls(size)
            }
        }
    }
}
