package app.span

import util.clampRadius
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Parcel
import android.os.Parcelable
import android.text.Layout
import android.text.Spanned
import android.text.style.LeadingMarginSpan
import kotlin.math.floor
import kotlin.math.max

/**
 * A span to be put at the start of a text line to display a bullet point.
 *
 * @param width the minimum width of the margin in pixels.
 * @param color the upper limit for the bullet radius, or null to derive the radius from the line height.
 * @param showBullet whether to draw the bullet point.
 */
class CircleBulletSpan(
    val width: Int,
    val color: Int? = null,
    val showBullet: Boolean = true,
) : CustomSpan.SpanMarker, LeadingMarginSpan, Parcelable {
    private var margin = width
    private var radius = color ?: 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CircleBulletSpan> = object : Parcelable.Creator<CircleBulletSpan> {
            override fun createFromParcel(parcel: Parcel): CircleBulletSpan {
                // Arguments are read left to right: width, the presence flag, the value only when
                // the flag is nonzero, then showBullet, mirroring writeToParcel.
                return CircleBulletSpan(parcel.readInt(), if (parcel.readInt() == 0) null else parcel.readInt(), parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<CircleBulletSpan?> {
                return arrayOfNulls(size)
            }
        }
    }

    private fun updateRadius(lineHeight: Int) {
        val radius = if (color != null) {
            // make the radius smaller than the text size and clamp to the actual size of the text
            val smallerRadius = floor(lineHeight / 2.0f).toInt()
            clampRadius(color, smallerRadius)
        } else {
            // simply make the radius smaller than the letter
            lineHeight / 6
        }

        // Example: with no color and a 36 px line, radius is 6 and margin becomes max(width, 12).
        this.radius = radius
        margin = max(width, radius * 2)
    }

    override fun drawLeadingMargin(
        c: Canvas,
        p: Paint,
        x: Int,
        dir: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence?,
        start: Int,
        end: Int,
        first: Boolean,
        layout: Layout?,
    ) {
        // Runs before the showBullet check so the margin still tracks the line height when no
        // bullet is drawn.
        updateRadius(lineHeight = bottom - top)
        if (!showBullet) return
        // A null or non-Spanned text makes this cast throw.
        val spanned = text as Spanned
        val spanStart = spanned.getSpanStart(this)

        // Only the line where the span starts gets a bullet; wrapped lines keep just the margin.
        if (spanStart == start) {
            val style = p.style
            p.style = Paint.Style.FILL
            // Draw on the left side
            c.drawCircle(
                (margin - radius).toFloat(),
                (top + bottom) / 2.0f, radius.toFloat(), p
            )
            p.style = style
        }
    }

    /**
     * margin changes during drawing, so lines measured before the first draw get width + 12.
     */
    override fun getLeadingMargin(first: Boolean): Int = margin + 12
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(width)
        // The flag int records null, which the int value alone cannot.
        if (color == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(color)
        }
        dest.writeInt(if (showBullet) 1 else 0)
    }
}
