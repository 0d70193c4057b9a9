package app.bonus.mediator

import app.loyalty.BonusCard
import app.loyalty.UserBonusCard

/**
 * The bonus-card list's two loads joined: the user's own cards (active ones, shown first) and the
 * other bonus cards. Either stays null until its load has arrived.
 */
class MediatorBonusCardList(
    var userBonusCards: MutableList<UserBonusCard>? = null,
    var bonusCards: MutableList<BonusCard>? = null
) {
    /** The user's cards, under the view model's name. */
    var activeCards: MutableList<UserBonusCard>?
        get() = userBonusCards
        set(value) {
            userBonusCards = value
        }

    /** The cards the user does not hold yet, under the view model's name. */
    var inactiveCards: MutableList<BonusCard>?
        get() = bonusCards
        set(value) {
            bonusCards = value
        }
}
