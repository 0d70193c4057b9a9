/*
 * Reserves a fixed leading margin and paints a filled red bar in it for every line the span
 * covers. drawLeadingMargin saves the shared paint's style and color, draws, then restores both.
 * Parceling carries no data: one placeholder int is written, then read and discarded. Equality is
 * by identity.
 */
package app.span

import android.graphics.Canvas
import android.graphics.Paint
import android.os.Parcel
import android.os.Parcelable
import android.text.Layout
import android.text.style.LeadingMarginSpan

class RedMarginSpan : CustomSpan.SpanMarker, LeadingMarginSpan {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RedMarginSpan> = object : Parcelable.Creator<RedMarginSpan> {
            override fun createFromParcel(parcel: Parcel): RedMarginSpan {
                parcel.readInt()
                return RedMarginSpan()
            }

            override fun newArray(size: Int): Array<RedMarginSpan?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun getLeadingMargin(first: Boolean): Int {
        // Same width for first and later lines: 13 * 8 = 104 pixels.
        return 13 * 8
    }

    override fun drawLeadingMargin(
            c: Canvas,
            p: Paint, x: Int, dir: Int, top: Int, baseLine: Int, bottom: Int, charSequence: CharSequence?, start: Int, end: Int, first: Boolean, layout: Layout?
    ) {
        val style = p.style
        val color = p.color
        p.style = Paint.Style.FILL
        // Opaque red in ARGB. toInt keeps the Long literal's low 32 bits, giving a negative Int
        // with the same bit pattern.
        p.color = 0xFFFF0000.toInt()
        // The bar spans the line's full height. With x = 0 and dir = 1 it runs from 48 to 56, an
        // 8-pixel-wide bar.
        c.drawRect(48f, top.toFloat(), (x + 48 + dir * 8).toFloat(), bottom.toFloat(), p)
        // Restoring matters because the same Paint is used for the rest of the text drawing.
        p.style = style
        p.color = color
    }

    override fun equals(other: Any?): Boolean = this === other

    override fun hashCode(): Int = System.identityHashCode(this)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }
}
