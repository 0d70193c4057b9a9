/*
 * A subscript span that can be parcelled, written as a single int and rebuilt as a new instance.
 */
package app.span

import android.os.Parcel
import android.os.Parcelable
import android.text.style.SubscriptSpan

class SubscriptSpanItem : SubscriptSpan(), CustomSpan.ParcelableSpan {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // This single int is the entire payload, and createFromParcel consumes exactly one int to
        // match.
        dest.writeInt(1)
    }

    /**
     * Equality is by identity, so separate spans never compare equal; the identity hash agrees
     * with it.
     */
    override fun equals(other: Any?): Boolean {
        return this === other
    }

    override fun hashCode(): Int {
        return System.identityHashCode(this)
    }

    internal class Creator : Parcelable.Creator<SubscriptSpanItem> {

        override fun createFromParcel(parcel: Parcel): SubscriptSpanItem {
            parcel.readInt()
            return SubscriptSpanItem()
        }

        override fun newArray(size: Int): Array<SubscriptSpanItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubscriptSpanItem> = Creator()
    }
}
