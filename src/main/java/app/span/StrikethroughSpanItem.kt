/*
 * A strikethrough span that can be parcelled, written as a single int and rebuilt as a new
 * instance.
 */
package app.span

import android.os.Parcel
import android.os.Parcelable
import android.text.style.StrikethroughSpan

class StrikethroughSpanItem : StrikethroughSpan(), CustomSpan.ParcelableSpan {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // This one int is the whole payload; createFromParcel must read exactly one int so the
        // parcel stays in step.
        dest.writeInt(1)
    }

    /**
     * Equality is by identity, so two separately made spans are never equal; hashCode matches
     * this.
     */
    override fun equals(other: Any?): Boolean {
        return this === other
    }

    override fun hashCode(): Int {
        return System.identityHashCode(this)
    }

    internal class Creator : Parcelable.Creator<StrikethroughSpanItem> {

        override fun createFromParcel(parcel: Parcel): StrikethroughSpanItem {
            // The value is read only to advance past it, and every read yields an identical span.
            parcel.readInt()
            return StrikethroughSpanItem()
        }

        override fun newArray(size: Int): Array<StrikethroughSpanItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StrikethroughSpanItem> = Creator()
    }
}
