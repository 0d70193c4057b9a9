/*
 * A singleton Selection that is parcelled as one int marker. On unparcel, the creator reads that
 * marker and discards it, then returns the same instance.
 */
package feed.model

import android.os.Parcel
import android.os.Parcelable

data object OwnSelection: Selection {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    override fun toString(): String = "Own"

    @JvmField
    val CREATOR: Parcelable.Creator<OwnSelection> = OwnSelectionCreator()

    class OwnSelectionCreator : Parcelable.Creator<OwnSelection> {
        override fun createFromParcel(parcel: Parcel): OwnSelection {
            // Consuming the marker keeps the parcel position matched to what writeToParcel wrote.
            parcel.readInt()
            return OwnSelection
        }

        override fun newArray(size: Int): Array<out OwnSelection?> {
            return arrayOfNulls(size)
        }
    }

}
