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
}
