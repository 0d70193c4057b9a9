/*
 * A parcelable singleton Selection. writeToParcel stores a single int, and the creator reads that
 * int back before returning this object, so its identity survives parcelling.
 */
package feed.model

import android.os.Parcel
import android.os.Parcelable

data object OwnedSelection : Selection {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    override fun toString(): String = "Own"

    class OwnedSelectionCreator : Parcelable.Creator<OwnedSelection> {
        override fun createFromParcel(parcel: Parcel): OwnedSelection {
            parcel.readInt()
            return OwnedSelection
        }

        override fun newArray(size: Int) = arrayOfNulls<OwnedSelection>(size)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<OwnedSelection> = OwnedSelectionCreator()
}
