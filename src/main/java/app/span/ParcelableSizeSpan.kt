/*
 * Absolute text-size span holding a size in pixels. As a data class it compares by sizePx and
 * offers copy(), which SpanCopier uses. writeToParcel stores sizePx as one int, and CREATOR
 * rebuilds the span from it.
 */
package app.span

import android.os.Parcel
import android.os.Parcelable
import android.text.style.AbsoluteSizeSpan

/**
 * [AbsoluteSizeSpan] that implements Parcelable.
 */
data class ParcelableSizeSpan(val sizePx: Int) : AbsoluteSizeSpan(sizePx), CustomSpan.ParcelableSpan {

    /**
     * Prints the framework class name with the size, for example AbsoluteSizeSpan(sizePx=24), in
     * place of the data-class default.
     */
    override fun toString(): String = "AbsoluteSizeSpan(sizePx=$sizePx)"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(sizePx)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParcelableSizeSpan> = object : Parcelable.Creator<ParcelableSizeSpan> {
            override fun createFromParcel(parcel: Parcel): ParcelableSizeSpan {
                return ParcelableSizeSpan(parcel.readInt())
            }

            override fun newArray(size: Int): Array<ParcelableSizeSpan?> {
                return arrayOfNulls(size)
            }
        }
    }
}
