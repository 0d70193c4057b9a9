/*
 * The pixel size is the only state. It is written as one int and rebuilt by CREATOR. Unlike
 * ParcelableSizeSpan this is not a data class and has no copy(), so SpanCopier builds a new
 * instance from sizePx.
 */
package app.span

import android.os.Parcel
import android.os.Parcelable
import android.text.style.AbsoluteSizeSpan

/**
 * [AbsoluteSizeSpan] that takes a size in pixels and implements Parcelable.
 */
class PixelSizeSpan(val sizePx: Int) : AbsoluteSizeSpan(sizePx), CustomSpan.ParcelableSpan {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PixelSizeSpan> = object : Parcelable.Creator<PixelSizeSpan> {
            override fun createFromParcel(parcel: Parcel): PixelSizeSpan {
                return PixelSizeSpan(parcel.readInt())
            }

            override fun newArray(size: Int): Array<PixelSizeSpan?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(sizePx)
    }
}
