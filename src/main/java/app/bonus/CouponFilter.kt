/*
 * Holds coupon search criteria, turns them into a brace-wrapped query string through getValue2,
 * and carries them between Android components as a Parcelable. getValue2 appends the clauses in a
 * fixed order using shared builder helpers. writeToParcel and CREATOR.createFromParcel must handle
 * the same fields in the same order. Each nullable Boolean is stored as a presence flag followed
 * by its value.
 */
package app.bonus

import android.os.Parcel
import android.os.Parcelable
import app.query2.appendComma
import app.query2.appendPropagate
import app.query2.appendStringCollectionField

data class CouponFilter(
    private val ids: List<String> = emptyList(),
    private val query: String? = null,
    private val propagateLoyaltySystemsFollowing: Boolean? = null,
    private val propagateProfilesFollowing: Boolean? = null,
    private val entityIds: List<String> = emptyList(),
    private val selfInclude: Boolean? = null,
    private val categoryIds: List<String> = emptyList()
) : FilterBase(), Parcelable {
    override fun getValue2(): String = buildString {
        append('{')
        appendStringCollectionField("_id", ids)
        appendFollowingFlags(this, propagateLoyaltySystemsFollowing, propagateProfilesFollowing)
        // The entity clause, with its selfInclude option, is emitted only when entityIds has
        // entries, and a comma is written here before appendPropagate runs.
        if (entityIds.isNotEmpty()) {
            appendComma()
            appendPropagate("entityid", entityIds, selfInclude)
        }
        appendSearch(this, query, listOf("title", "description", "entityid_denormalized.translations.complete_name"))
        appendCategories()
        append('}')
    }

    /**
     * Adds the category clause only when categoryIds has entries; an empty list leaves the output
     * untouched.
     */
    private fun StringBuilder.appendCategories() {
        if (categoryIds.isNotEmpty())
            appendStringCollectionField("entityid_denormalized.categories", categoryIds)
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int){
        parcel.writeStringList(ids)
        parcel.writeString(query)
        // Each nullable Boolean takes one int when null (0) and two when set (1, then the value);
        // for example, false becomes 1, 0.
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
        parcel.writeStringList(entityIds)
        if (selfInclude == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(if (selfInclude) 1 else 0)
        }
        parcel.writeStringList(categoryIds)
    }

    companion object CREATOR : Parcelable.Creator<CouponFilter?> {
        override fun createFromParcel(parcel: Parcel): CouponFilter {
            // ids, entityIds and categoryIds are non-null properties, so writeToParcel always
            // writes a list and these non-null assertions hold for parcels it produced.
            val ids = parcel.createStringArrayList()!!
            val query = parcel.readString()
            // The second readInt runs only when the flag is non-zero, mirroring the one-or-two int
            // encoding; reading out of order would shift every later field.
            val propagateLoyaltySystemsFollowing = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val propagateProfilesFollowing = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val entityIds = parcel.createStringArrayList()!!
            val selfInclude = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val categoryIds = parcel.createStringArrayList()!!
            return CouponFilter(ids, query, propagateLoyaltySystemsFollowing, propagateProfilesFollowing, entityIds, selfInclude, categoryIds)
        }

        override fun newArray(size: Int): Array<CouponFilter?> {
            return arrayOfNulls(size)
        }
    }
}
