/*
 * Models a parcelable garbage area in one of two shapes: a single address that carries pickup plan
 * ids directly, or a street split into subareas that each carry their own address number and plan
 * ids.
 */
package app.area

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface GarbageArea : Parcelable {
    val id: Id<GarbageArea>
    val name: String

    @Parcelize
    data class WithPlans(
        override val id: Id<GarbageArea>,
        val addressNumber: String?,
        val garbagePlanIds: List<Id<GarbagePickupPlan>>,
        val street: String,
    ) : GarbageArea {
        /**
         * A null address number leaves a trailing space after the street.
         */
        override val name: String get() = "${street} ${addressNumber.orEmpty()}"
    }

    @Parcelize
    data class WithSubareas(
        override val id: Id<GarbageArea>,
        val street: String,
        val subAreas: List<GarbageSubArea>,
    ) : GarbageArea {
        override val name: String get() = street

        @Parcelize
        data class GarbageSubArea(
            val addressNumber: String,
            val garbagePlanIds: List<Id<GarbagePickupPlan>>,
            val id: Id<GarbageSubArea>,
        ): Parcelable
    }
}
