/*
 * Holds entity and id lists for listing entities, renders them into a brace-wrapped query string,
 * and parcels them in the order entityIds, then ids.
 */
package app.bonus

import android.os.Parcel
import android.os.Parcelable
import app.query2.appendStringCollectionField

class EntityListFilter(private var entityIds: List<String>? = null, private var ids: List<String>? = null) : FilterBase(), Parcelable {
    override fun getValue2(): String = buildString {
        append('{')
        appendStringCollectionField("entityid", entityIds)
        appendStringCollectionField("_id", ids)
        append('}')
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(entityIds)
        parcel.writeStringList(ids)
    }

    /**
     * Replaces any existing ids with the single given id on this same instance and returns it for
     * chaining, so every holder of this filter sees the change.
     */
    fun withId(id: String): EntityListFilter {
        ids = listOf(id)

        return this
    }

    companion object CREATOR : Parcelable.Creator<EntityListFilter?> {
        override fun createFromParcel(parcel: Parcel): EntityListFilter {
            val entityIds = parcel.createStringArrayList()
            val ids = parcel.createStringArrayList()

            return EntityListFilter(entityIds, ids)
        }

        override fun newArray(size: Int): Array<EntityListFilter?> {
            return arrayOfNulls(size)
        }
    }
}
