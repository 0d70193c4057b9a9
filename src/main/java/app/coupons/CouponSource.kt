package app.coupons

import search.query.Pagination
import search.query.SearchQuery

/** The coupons the user redeemed, a page of ten at a time. */
class CouponSource : RewardSource() {
    override val type: RewardType = RewardType.COUPON

    override val account = SearchQuery(pagination = Pagination(0, 10))
}
