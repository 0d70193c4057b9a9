package app.query2

import android.os.Parcel
import android.os.Parcelable

/**
 * Entities a filter refers to: explicit [ids], or [propagateIds] whose children are included,
 * with [propagate] telling whether the given entities themselves count too.
 */
data class EntityRef(
    val ids: List<String>? = null,
    val propagateIds: List<String>? = null,
    val propagate: Boolean? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(ids)
        dest.writeStringList(propagateIds)
        dest.writeValue(propagate)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EntityRef> = object : Parcelable.Creator<EntityRef> {
            override fun createFromParcel(parcel: Parcel) = EntityRef(
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                parcel.readValue(Boolean::class.java.classLoader) as Boolean?
            )

            override fun newArray(size: Int): Array<EntityRef?> = arrayOfNulls(size)
        }
    }
}
