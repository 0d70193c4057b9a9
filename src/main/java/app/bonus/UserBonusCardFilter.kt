/*
 * Builds the JSON query string for user bonus cards. queryJson opens a brace, appends one clause
 * per filter field through the FilterJsonWriter helpers and through appendSearch, appendFilter and
 * appendFollowing, then closes the brace. Nothing is cached, so each read rebuilds the string from
 * the current fields.
 */
package app.bonus

import android.os.Parcelable
import app.loyalty.CouponStatus
import app.query2.EntityRef
import app.query2.FilterJsonWriter
import kotlinx.parcelize.Parcelize

@Parcelize
data class UserBonusCardFilter(
        val ids: List<String> = emptyList(),
        val bonusCardIds: List<String> = emptyList(),
        val state: List<CouponStatus> = listOf(CouponStatus.ACTIVE, CouponStatus.REDEEMABLE),
        val userIds: List<String> = emptyList(),

        val entityIds: EntityRef? = null,

        val userData: UserDataPair? = null,

        val query: String? = null,
        val categories: List<String> = emptyList()
) : MBase(), Parcelable {
    override val queryJson: String
        get() {
            val sb = StringBuilder("{")

            FilterJsonWriter.appendStringCollectionField(sb, ids, "_id")
            FilterJsonWriter.appendStringCollectionField(sb, bonusCardIds, "bonuscardid")

            FilterJsonWriter.appendStringCollectionField(sb, userIds, "userid")

            FilterJsonWriter.appendValueCollectionField(sb, state, "_status.status")

            FilterJsonWriter.appendStringCollectionField(sb, categories, "entityid_denormalized.categories")

            // The free-text query is matched against both the denormalized card title and the
            // description.
            appendSearch(sb, query, listOf("bonuscardid_denormalized.title",
                    "bonuscardid_denormalized.description"))

            sb.appendFilter(entityIds, "entityid_denormalized._id")

            sb.appendFollowing(userData)

            sb.append("}")
            return sb.toString()
        }

    companion object
}
