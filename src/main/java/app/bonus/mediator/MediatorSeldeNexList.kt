package app.bonus.mediator

import app.loyalty.SeldeNex
import app.loyalty.UserSeldeNex

/**
 * The bonus-card list's two loads joined: the user's own cards (active ones, shown first) and the
 * other bonus cards. Either stays null until its load has arrived.
 */
class MediatorSeldeNexList(
    var userBonusCards: MutableList<UserSeldeNex>? = null,
    var bonusCards: MutableList<SeldeNex>? = null
) {
    /** The user's cards, under the view model's name. */
    var activeCards: MutableList<UserSeldeNex>?
        get() = userBonusCards
        set(value) {
            userBonusCards = value
        }

    /** The cards the user does not hold yet, under the view model's name. */
    var inactiveCards: MutableList<SeldeNex>?
        get() = bonusCards
        set(value) {
            bonusCards = value
        }
}
