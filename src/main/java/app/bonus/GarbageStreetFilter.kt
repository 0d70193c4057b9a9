/*
 * Wraps an optional list of profile ids, renders it into a query string under the entityids key,
 * and parcels it as a single string list.
 */
package app.bonus

import android.os.Parcel
import android.os.Parcelable
import app.query2.appendStringCollectionField

data class GarbageStreetFilter(
    private val profileIds: List<String>?
) : FilterBase(), Parcelable  {
    override fun getValue2(): String = buildString {
        append('{')
        appendStringCollectionField("entityids", profileIds)
        append('}')
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int){
        parcel.writeStringList(profileIds)
    }

    companion object CREATOR : Parcelable.Creator<GarbageStreetFilter?> {
        override fun createFromParcel(parcel: Parcel): GarbageStreetFilter {
            // A null profileIds was written as a null list and is restored as null.
            val profileIds = parcel.createStringArrayList()

            return GarbageStreetFilter(profileIds)
        }

        override fun newArray(size: Int): Array<GarbageStreetFilter?> {
            return arrayOfNulls(size)
        }
    }
}
