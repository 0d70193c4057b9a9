/*
 * The color int is the only state. It is kept in its own property so writeToParcel can store it as
 * one int, CREATOR can rebuild an equal-looking span from it, and SpanCopier can read it.
 */
package app.span

import android.os.Parcel
import android.os.Parcelable
import android.text.style.BackgroundColorSpan

/**
 * [BackgroundColorSpan] that implements Parcelable.
 */
class ColorBackgroundSpan(val color: Int) : BackgroundColorSpan(color), CustomSpan.ParcelableSpan {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ColorBackgroundSpan> = object : Parcelable.Creator<ColorBackgroundSpan> {
            override fun createFromParcel(parcel: Parcel): ColorBackgroundSpan {
                return ColorBackgroundSpan(parcel.readInt())
            }

            override fun newArray(size: Int): Array<ColorBackgroundSpan?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(color)
    }
}
