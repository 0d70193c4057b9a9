package app.mediator

import app.bonus.SeldeNexItem
import app.loyalty.UserSeldeNex
import app.model3.UserProfile

data class MediatorSeldeNexDetail(
    var seldeNexInterface: SeldeNexItem? = null,
    var user: UserProfile? = null,
    var activeSeldeNex: UserSeldeNex? = null,
    var activeSeldeNexLoaded: Boolean = false,
)  {
    fun updateAdminOfPage() : Boolean {
        // Ready only when the card, the user and the active-card lookup have all arrived; the
        // active card itself may still be null.
        val isDataAvailable =
            seldeNexInterface != null && user != null && activeSeldeNexLoaded
        if (isDataAvailable) {

            seldeNexInterface?.getDenormalizedPage()?.let {
                it.adminOfPage =
                    user?.isAdministratorOf(seldeNexInterface?.getDenormalizedPage()?.id) == true
            }
        }
        return isDataAvailable
    }

    fun reset() {
        seldeNexInterface = null
        user = null
        activeSeldeNex = null
        activeSeldeNexLoaded = false
    }

    /** The card as the detail screen names it. */
    var card: SeldeNexItem?
        get() = seldeNexInterface
        set(value) {
            seldeNexInterface = value
        }

    /** The signed-in user's profile. */
    var profile: UserProfile?
        get() = user
        set(value) {
            user = value
        }

    /** The user's own copy of the card, when one was found. */
    var userSeldeNex: UserSeldeNex?
        get() = activeSeldeNex
        set(value) {
            activeSeldeNex = value
        }

    /** Whether the user's cards have been looked through (whether or not one matched). */
    var userCardsLoaded: Boolean
        get() = activeSeldeNexLoaded
        set(value) {
            activeSeldeNexLoaded = value
        }

    /** True once card, profile and the user's cards have all arrived. */
    fun isComplete(): Boolean = updateAdminOfPage()

    fun clear() = reset()
}
