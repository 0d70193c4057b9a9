/*
 * Indents each line it covers by a fixed number of pixels and leaves that gap blank. The margin
 * int is the only state: writeToParcel stores it and CREATOR reads it back into the constructor.
 * Writer and reader must therefore stay in the same order.
 */
package app.span

import android.graphics.Canvas
import android.graphics.Paint
import android.os.Parcel
import android.os.Parcelable
import android.text.Layout
import android.text.style.LeadingMarginSpan

/**
 * Span that adds some space at the start of the line
 */
class MarginSpan(val margin: Int) : CustomSpan.SpanMarker, LeadingMarginSpan {

    /**
     * Returns the same value for first and later lines, so the whole paragraph is indented
     * equally.
     */
    override fun getLeadingMargin(last: Boolean): Int {
        return margin
    }

    /**
     * Draws nothing; the span only contributes width through getLeadingMargin.
     */
    override fun drawLeadingMargin(
        c: Canvas, p: Paint, x: Int, dir: Int,
        top: Int, baseline: Int, bottom: Int,
        text: CharSequence?, start: Int, end: Int,
        first: Boolean, layout: Layout?
    ) {}

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(margin)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MarginSpan> = object : Parcelable.Creator<MarginSpan> {
            override fun createFromParcel(parcel: Parcel): MarginSpan {
                return MarginSpan(parcel.readInt())
            }

            override fun newArray(size: Int): Array<MarginSpan?> {
                return arrayOfNulls(size)
            }
        }
    }
}
