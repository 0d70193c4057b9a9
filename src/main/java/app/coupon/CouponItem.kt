package app.coupon

import app.pagemodel.DenormalizedPage

/** A coupon as lists show it: the offering profile and a full content comparison. */
interface CouponItem {

    val denormalizedProfile: DenormalizedPage

    val profileId: String

    val profileName: String

    fun getSelf(): CouponItem

    /** Compares every content field, including those that equality ignores. */
    fun sameAs(o: Any): Boolean
}
