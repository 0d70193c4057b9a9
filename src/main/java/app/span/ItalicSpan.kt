/*
 * Italic StyleSpan that survives parceling. It writes one placeholder int, and CREATOR reads and
 * discards that int before returning a new span. Equality is by identity, so two ItalicSpans never
 * compare equal.
 */
package app.span

import android.graphics.Typeface
import android.os.Parcel
import android.os.Parcelable
import android.text.style.StyleSpan

class ItalicSpan : StyleSpan(Typeface.ITALIC), CustomSpan.ParcelableSpan {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ItalicSpan> = object : Parcelable.Creator<ItalicSpan> {
            override fun createFromParcel(parcel: Parcel): ItalicSpan {
                parcel.readInt()
                return ItalicSpan()
            }

            override fun newArray(size: Int): Array<ItalicSpan?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun equals(other: Any?): Boolean = this === other

    override fun hashCode(): Int = System.identityHashCode(this)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }
}
