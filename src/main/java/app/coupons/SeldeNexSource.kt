package app.coupons

import app.bonus.UserSeldeNexFilter
import app.loyalty.CouponStatus
import search.query.Pagination
import search.query.SearchQuery

/**
 * Associated with fetching [RewardViewDTO] for a bonus card.
 *
 * @param userId The userId holding a bonus card.
 */
class SeldeNexSource(private val userId: String) : RewardSource() {
    override val type: RewardType = RewardType.BONUS_CARD

    /**
     * Built once per instance, so the filter and pagination stay fixed; userId goes in as the
     * bonus card id.
     */
    override val account = SearchQuery(
        filter = UserSeldeNexFilter(
            state = listOf(CouponStatus.REDEEMED),
            seldeNexIds = listOf(userId)
        ),
        pagination = Pagination(0, 10)
    )
}
