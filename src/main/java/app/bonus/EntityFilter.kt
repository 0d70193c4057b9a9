/*
 * Describes entity lookup criteria by id, entity id and garbage area id, turns them into a
 * brace-wrapped query string, and passes them between components as a Parcelable. Writing and
 * reading both handle the three lists in the same order.
 */
package app.bonus

import android.os.Parcel
import android.os.Parcelable
import app.query2.appendStringCollectionField
import app.query2.appendStringListField

class EntityFilter @JvmOverloads constructor(
        private val ids: List<String>? = null,
        private val entityIds: List<String>? = null,
        private val garbageAreaIds: List<String>? = null
) : FilterBase(), Parcelable {
    override fun getValue2(): String = buildString {
        append('{')
        appendStringCollectionField("_id", ids)
        appendStringCollectionField("entityid", entityIds)
        appendStringListField("garbage_areaid", garbageAreaIds)
        append('}')
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(ids)
        parcel.writeStringList(entityIds)
        parcel.writeStringList(garbageAreaIds)
    }

    companion object CREATOR : Parcelable.Creator<EntityFilter?> {
        override fun createFromParcel(parcel: Parcel): EntityFilter {
            // A list written as null comes back as null here, so nullability survives the round
            // trip.
            val ids = parcel.createStringArrayList()
            val entityIds = parcel.createStringArrayList()
            val garbageAreaIds = parcel.createStringArrayList()

            return EntityFilter(ids, entityIds, garbageAreaIds)
        }

        override fun newArray(size: Int): Array<EntityFilter?> {
            return arrayOfNulls(size)
        }
    }
}
