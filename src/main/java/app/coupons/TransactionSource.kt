package app.coupons

import search.query.Pagination
import search.query.SearchQuery

/** The user's past transactions, a page of ten at a time. */
class TransactionSource : RewardSource() {
    override val type: RewardType = RewardType.TRANSACTION

    override val account = SearchQuery(pagination = Pagination(0, 10))
}
