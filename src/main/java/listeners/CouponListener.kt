package listeners

import app.loyalty.Coupon

/** Told when a coupon in a list is tapped. */
interface CouponListener {

    fun onCouponClicked(coupon: Coupon)
}
