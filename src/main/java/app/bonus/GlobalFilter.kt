/*
 * Combines entity ids, two propagation flags and an optional global flag into a brace-wrapped
 * query string and a Parcelable form. The string is built with entity ids first, then the
 * following flags, then global. The parcel stores the list followed by three nullable Booleans,
 * each as a presence int and, when set, its value. createFromParcel reads them back in the same
 * order.
 */
package app.bonus

import android.os.Parcel
import android.os.Parcelable
import app.query2.appendBooleanField
import app.query2.appendComma
import app.query2.appendStringCollectionField

class GlobalFilter(
        private val entityIds: List<String>? = null,
        private val propagateLoyaltySystemsFollowing: Boolean? = null,
        private val propagateProfilesFollowing: Boolean? = null,
        private val global: Boolean? = null
) : FilterBase(), Parcelable {
    override fun getValue2(): String = buildString {
        append('{')
        appendStringCollectionField("entityids", entityIds)
        appendFollowingFlags(this, propagateLoyaltySystemsFollowing, propagateProfilesFollowing)
        // The global clause appears only when global is set, with a comma before it; a null global
        // adds nothing.
        global?.let {
            appendComma()
            appendBooleanField("global", it)
        }
        append('}')
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(entityIds)
        if (propagateLoyaltySystemsFollowing == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(if (propagateLoyaltySystemsFollowing) 1 else 0)
        }
        if (propagateProfilesFollowing == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(if (propagateProfilesFollowing) 1 else 0)
        }
        if (global == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(if (global) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<GlobalFilter?> {
        override fun createFromParcel(parcel: Parcel): GlobalFilter {
            val entityIds = parcel.createStringArrayList()
            // Each flag read consumes one int for null or two for a set value, so these three
            // lines must keep the order used in writeToParcel.
            val propagateLoyaltySystemsFollowing = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val propagateProfilesFollowing = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val global = if (parcel.readInt() == 0) null else parcel.readInt() != 0

            return GlobalFilter(entityIds, propagateLoyaltySystemsFollowing, propagateProfilesFollowing, global)
        }

        override fun newArray(size: Int): Array<GlobalFilter?> {
            return arrayOfNulls(size)
        }
    }
}
