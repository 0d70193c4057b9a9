/*
 * Holds the criteria for a bonus card search, turns them into a JSON filter object, and carries
 * them across Android parcels. getValue2 builds the JSON by appending each criterion in turn to
 * one StringBuilder, through FilterJsonWriter and the inherited append helpers. writeToParcel and
 * CREATOR must write and read the fields in exactly the same order, because a parcel has no field
 * names.
 */
package app.bonus

import android.os.Parcel
import android.os.Parcelable
import app.query2.EntityRef
import app.query2.FilterJsonWriter
import app.core.EnumValue
import java.time.LocalDateTime
import kotlinx.parcelize.parcelableCreator

data class BonusCardFilter(
    val ids: List<String> = listOf(),
    val query: String? = null,
    val categories: List<String> = listOf(),
    val entityIds: EntityRef? = null,
    val userData: UserDataPair? = null,
    val status: List<FilterStatus> = listOf(),
    val validFom: LocalDateTime? = null,
) : FilterBase(), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Starts from an open brace and lets each helper append its own fragment; the helpers decide
     * how fields are separated and whether empty lists or null values are left out. The query is
     * matched against the title, the description and the entity's complete name.
     */
    override fun getValue2(): String {
            val filters: StringBuilder = StringBuilder("{")
            FilterJsonWriter.appendStringCollectionField(filters, ids, "_id")
            FilterJsonWriter.appendStringCollectionField(filters, categories, "entityid_denormalized.categories")
            appendSearch(
                filters,
                query,
                listOf("title", "description", "entityid_denormalized.translations.complete_name")
            )
            appendFilter(filters, entityIds, "entityid")
            appendFollowing(filters, userData)
            FilterJsonWriter.appendValueCollectionField(filters, status, "_status.status")
            return filters.append("}").toString()
        }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(ids)
        dest.writeString(query)
        dest.writeStringList(categories)
        // Each nullable object is preceded by a 1 or 0 flag, and CREATOR checks that flag before
        // it tries to read an object.
        if (entityIds == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            entityIds.writeToParcel(dest, flags)
        }
        if (userData == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            userData.writeToParcel(dest, flags)
        }
        // Statuses are written as a count followed by each constant's name, not its lowercase
        // text, so the reader can rebuild them with valueOf.
        dest.writeInt(status.size)
        status.forEach { status -> dest.writeString(status.name) }
        // Dates are not parcelable, but is serializable :-)
        dest.writeSerializable(validFom)
    }


    /**
     * Each constant maps to the lowercase text that getValue returns, and that text is what the
     * JSON status filter carries.
     */
    enum class FilterStatus(private val text: String) : EnumValue {
        DRAFT("draft"),
        SCHEDULED("scheduled"),
        ACTIVE("active"),
        EXPIRED("expired"),
        DELETED("deleted");

        override fun getValue(): String {
            return this.text
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BonusCardFilter> = object : Parcelable.Creator<BonusCardFilter> {
            override fun createFromParcel(parcel: Parcel): BonusCardFilter {
                val ids: List<String> = parcel.createStringArrayList()!!
                val query = parcel.readString()
                val categories: List<String> = parcel.createStringArrayList()!!
                var entityIds: EntityRef? = null
                if (parcel.readInt() != 0) {
                    entityIds = EntityRef.CREATOR.createFromParcel(parcel)
                }
                var userData: UserDataPair? = null
                if (parcel.readInt() != 0) {
                    userData = parcelableCreator<UserDataPair>().createFromParcel(parcel)
                }

                val statusCount: Int = parcel.readInt()
                val statuses = ArrayList<FilterStatus>(statusCount)
                repeat(statusCount) {
                    // valueOf throws if a name read back matches no constant, so renaming a
                    // constant breaks the reading of parcels written under the old name.
                    statuses.add(FilterStatus.valueOf(parcel.readString()!!))
                }
                // The value is cast back from Serializable, and a null written for a missing date
                // reads back as null.
                val validFom = parcel.readSerializable() as LocalDateTime?
                return BonusCardFilter(ids, query, categories, entityIds, userData, statuses, validFom)
            }

            override fun newArray(size: Int): Array<BonusCardFilter?> {
                return arrayOfNulls(size)
            }
        }
    }
}
