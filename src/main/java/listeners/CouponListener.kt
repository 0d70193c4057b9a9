package listeners

import app.loyalty.Coupon

/** Told when a coupon in a list is tapped. */
interface CouponListener {

    fun onCouponClicked(coupon: Coupon)

    /** Told when the catalog's page-filter text is tapped; a screen without that filter ignores it. */
    fun onTextClicked() {}
}
