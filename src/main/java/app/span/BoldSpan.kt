/*
 * Bold StyleSpan that can be parceled. It writes one placeholder int, and CREATOR reads and drops
 * that int before building a new instance. Any two BoldSpans are equal and share a class-based
 * hash, unlike the identity-based ItalicSpan.
 */
package app.span

import android.graphics.Typeface
import android.os.Parcel
import android.os.Parcelable
import android.text.style.StyleSpan

class BoldSpan : StyleSpan(Typeface.BOLD), CustomSpan.ParcelableSpan {
    override fun equals(other: Any?): Boolean = other is BoldSpan
    override fun hashCode(): Int = BoldSpan::class.java.hashCode()

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BoldSpan> = object : Parcelable.Creator<BoldSpan> {
            override fun createFromParcel(parcel: Parcel): BoldSpan {
                parcel.readInt()
                return BoldSpan()
            }

            override fun newArray(size: Int): Array<BoldSpan?> {
                return arrayOfNulls(size)
            }
        }
    }
}
