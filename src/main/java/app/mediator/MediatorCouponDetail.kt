package app.mediator

import app.loyalty.Coupon
import app.loyalty.CouponRedemption
import app.model3.UserProfile

data class MediatorCouponDetail (
    var coupon: Coupon? = null,
    var user: UserProfile? = null,
    var activeCoupons: MutableList<CouponRedemption>? =null
) {
     fun updateAdminOfProfile(): Boolean {
        // An empty activeCoupons list counts as loaded; only null means the coupons have not
        // arrived yet.
        val isDataAvailable = coupon != null && user != null && activeCoupons != null
        if (isDataAvailable) {
            coupon?.isAdminOfProfile =
                user?.isAdministratorOf(coupon?.denormalizedProfile?.id) == true
        }
        return isDataAvailable
    }


    fun reset() {
        coupon = null
        user = null
        activeCoupons = null
    }

    /** The signed-in user's profile, as the coupon screen names it. */
    var profile: UserProfile?
        get() = user
        set(value) {
            user = value
        }

    /** The user's accepted redemptions of this coupon that are still running. */
    var coupons: MutableList<CouponRedemption>?
        get() = activeCoupons
        set(value) {
            activeCoupons = value
        }

    /** True once coupon, profile and redemptions have all arrived. */
    val isReloadNeeded: Boolean
        get() = updateAdminOfProfile()
}
