package app.mediator

import app.bonus.BonusCardItem
import app.loyalty.UserBonusCard
import app.model3.UserProfile

data class MediatorBonusCardDetail(
    var bonusCardInterface: BonusCardItem? = null,
    var user: UserProfile? = null,
    var activeBonusCard: UserBonusCard? = null,
    var activeBonusCardLoaded: Boolean = false,
)  {
    fun updateAdminOfPage() : Boolean {
        // Ready only when the card, the user and the active-card lookup have all arrived; the
        // active card itself may still be null.
        val isDataAvailable =
            bonusCardInterface != null && user != null && activeBonusCardLoaded
        if (isDataAvailable) {

            bonusCardInterface?.getDenormalizedPage()?.let {
                it.adminOfPage =
                    user?.isAdministratorOf(bonusCardInterface?.getDenormalizedPage()?.id) == true
            }
        }
        return isDataAvailable
    }

    fun reset() {
        bonusCardInterface = null
        user = null
        activeBonusCard = null
        activeBonusCardLoaded = false
    }

    /** The card as the detail screen names it. */
    var card: BonusCardItem?
        get() = bonusCardInterface
        set(value) {
            bonusCardInterface = value
        }

    /** The signed-in user's profile. */
    var profile: UserProfile?
        get() = user
        set(value) {
            user = value
        }

    /** The user's own copy of the card, when one was found. */
    var userBonusCard: UserBonusCard?
        get() = activeBonusCard
        set(value) {
            activeBonusCard = value
        }

    /** Whether the user's cards have been looked through (whether or not one matched). */
    var userCardsLoaded: Boolean
        get() = activeBonusCardLoaded
        set(value) {
            activeBonusCardLoaded = value
        }

    /** True once card, profile and the user's cards have all arrived. */
    fun isComplete(): Boolean = updateAdminOfPage()

    fun clear() = reset()
}
