package app.coupons2

import app.api2.HttpMethod
import app.endpoints.PathBuilder
import requests.RequestPathBuilder

/** A coupon the user collected, by its loyalty coupon id; deleting it removes it from the user's coupons. */
class LoyaltyCouponsPath(val loyaltyId: String) : RequestPathBuilder() {

    override fun getPath(method: HttpMethod): String =
        PathBuilder.buildPath("users/", "loyalty/", "coupons/", loyaltyId)
}
