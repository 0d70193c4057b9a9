package app.coupon

import app.loyalty.Coupon
import app.pagemodel.DenormalizedPage

/** A coupon as lists show it: the offering profile and a full content comparison. */
interface CouponItem {

    val denormalizedProfile: DenormalizedPage

    val profileId: String

    val profileName: String

    fun getSelf(): CouponItem

    /** The coupon itself, when this item is one. */
    fun asCoupon(): Coupon? = getSelf() as? Coupon

    /** Compares every content field, including those that equality ignores. */
    fun sameAs(o: Any): Boolean
}
