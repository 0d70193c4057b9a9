package app.coupons

import app.bonus.UserBonusCardFilter
import app.loyalty.CouponStatus
import search.query.Pagination
import search.query.SearchQuery

/**
 * Associated with fetching [RewardViewDTO] for a bonus card.
 *
 * @param userId The userId holding a bonus card.
 */
class BonusCardSource(private val userId: String) : RewardSource() {
    override val type: RewardType = RewardType.BONUS_CARD

    /**
     * Built once per instance, so the filter and pagination stay fixed; userId picks the user's
     * cards.
     */
    override val account = SearchQuery(
        filter = UserBonusCardFilter(
            state = listOf(CouponStatus.REDEEMED),
            userIds = listOf(userId)
        ),
        pagination = Pagination(0, 10)
    )
}
