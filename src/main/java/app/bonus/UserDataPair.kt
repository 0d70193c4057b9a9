/*
 * Parcelable pair of optional following flags, read by appendFollowing in UserBonusCardFilter.
 */
package app.bonus

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UserDataPair (
        val propagateLoyaltySystemsFollowing: Boolean? = null,
        val propagateEntitiesFollowing: Boolean? = null
): Parcelable
