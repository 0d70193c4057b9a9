package app.mediator

import app.loyalty.Coupon
import app.model3.UserProfile

data class MediatorCouponDetail (
    var coupon: Coupon? = null,
    var user: UserProfile? = null,
    var activeCoupons: List<Coupon>? =null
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
}
