/*
 * Holds a list of NFC code ids, rendered into a brace-wrapped query string under _id and parcelled
 * as one string list.
 */
package app.bonus

import android.os.Parcel
import android.os.Parcelable
import app.query2.appendStringCollectionField

data class NfcCodeFilter(
        private val ids: List<String> = emptyList()
) : FilterBase(), Parcelable {
    override fun getValue2(): String = buildString {
        append('{')
        appendStringCollectionField("_id", ids)
        append('}')
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(ids)
    }

    companion object CREATOR : Parcelable.Creator<NfcCodeFilter?> {
        override fun createFromParcel(parcel: Parcel): NfcCodeFilter {
            // ids is a non-null property, so writeToParcel always writes a list and this assertion
            // holds for parcels it wrote.
            val ids = parcel.createStringArrayList()!!

            return NfcCodeFilter(ids)
        }

        override fun newArray(size: Int): Array<NfcCodeFilter?> {
            return arrayOfNulls(size)
        }
    }
}
