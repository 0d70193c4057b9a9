/*
 * Styles text as a link, using the paint's link color with an underline, and parcels itself as its
 * url string. As a data class, two spans with the same url are equal.
 */
package app.span

import android.os.Parcel
import android.os.Parcelable
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance

data class TempUrlSpan(
    val url: String
) : CharacterStyle(), CustomSpan.ParcelableSpan, UpdateAppearance {

    override fun updateDrawState(ds: TextPaint) {
        // The color comes from the TextPaint's linkColor, so it follows whatever the text's paint
        // supplies.
        ds.color = ds.linkColor
        ds.isUnderlineText = true
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only the url is written, so the reader must read exactly one string.
        dest.writeString(url)
    }

    internal class Creator : Parcelable.Creator<TempUrlSpan> {

        override fun createFromParcel(parcel: Parcel): TempUrlSpan {
            // A null string in the parcel makes the non-null assertion throw NullPointerException.
            return TempUrlSpan(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<TempUrlSpan?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TempUrlSpan> = Creator()
    }
}
