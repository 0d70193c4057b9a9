/*
 * Pairs a field name with a direction. Sort renders itself as a one-key JSON object for queries,
 * and can travel through a Parcel. Equality and hashing use both field and order.
 */
package app.sort

import android.os.Parcel
import android.os.Parcelable
import app.query2.QueryValue

class Sort(
        private val field: String,
        private val order: SortOrder
) : QueryValue, Parcelable {

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true

        if (other !is Sort)
            return false

        if (field != other.field)
            return false

        return order == other.order
    }

    override fun hashCode(): Int {
        var result = field.hashCode()

        result = 31 * result + order.hashCode()

        return result
    }

    override fun toString() = "Sort(field=$field, order=$order)"

    override fun getValue2(): String {
        // For example, field "name" with DESC yields {"name":"desc"}.
        return """{"$field":"${order.string}"}"""
    }

    enum class SortOrder(val string: String) {
        ASC("asc"),
        DESC("desc")
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(field)
        // The enum name is written rather than its lowercase string so SortOrder.valueOf can read
        // it back; reads in createFromParcel must stay in this order.
        dest.writeString(order.name)
    }

    class Creator : Parcelable.Creator<Sort> {
        override fun createFromParcel(parcel: Parcel): Sort {
            val field = parcel.readString()!!
            val order = SortOrder.valueOf(parcel.readString()!!)
            return Sort(field, order)
        }

        override fun newArray(size: Int): Array<Sort?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Parcelable requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Sort> = Creator()
    }
}
