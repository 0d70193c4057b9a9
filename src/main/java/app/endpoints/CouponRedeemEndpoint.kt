package app.endpoints

import app.api2.HttpMethod
import requests.RequestPathBuilder

/**
 * Returns path to CouponRedeem resource on given coupon Id
 */
class CouponRedeemEndpoint(private val couponId: String) : RequestPathBuilder() {

    /**
     * For every method, the coupon id sits between the coupons and redeem segments.
     */
    override fun getPath(get: HttpMethod): String =
            PathBuilder.buildPath("loyalty/", "coupons/", couponId, "redeem/")
}
