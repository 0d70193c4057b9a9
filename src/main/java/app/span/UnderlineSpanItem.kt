/*
 * An underline span that can be parcelled, written as a single int and rebuilt as a new instance.
 */
package app.span

import android.os.Parcel
import android.os.Parcelable
import android.text.style.UnderlineSpan

class UnderlineSpanItem : UnderlineSpan(), CustomSpan.ParcelableSpan {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The lone int written here is the whole payload; createFromParcel reads one int back to
        // stay aligned.
        dest.writeInt(1)
    }

    /**
     * Equality is by identity, so two separately made spans are never equal; hashCode follows
     * identity.
     */
    override fun equals(other: Any?): Boolean {
        return this === other
    }

    override fun hashCode(): Int {
        return System.identityHashCode(this)
    }

    internal class Creator : Parcelable.Creator<UnderlineSpanItem> {

        override fun createFromParcel(parcel: Parcel): UnderlineSpanItem {
            parcel.readInt()
            return UnderlineSpanItem()
        }

        override fun newArray(size: Int): Array<UnderlineSpanItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UnderlineSpanItem> = Creator()
    }
}
