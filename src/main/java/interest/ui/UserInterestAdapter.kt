/*
 * A list adapter that is its own UserInterestScreen, so the shared functions in
 * UserInterestActions can read and update its items. Its public methods pass an id to those
 * functions. It also holds the listener that view holders fetch through currentListener.
 */
package interest.ui

import adapters.ItemAdapter
import items.AdapterItem
import interest.callbacks.UserInterestListener
import interest.model.UserInterest

class UserInterestAdapter(
    items: List<AdapterItem> = emptyList<AdapterItem>(),
    diff: Any? = null,
    insertAtTop: Boolean = true,
) : ItemAdapter(items, diff, insertAtTop),
    UserInterestScreen {

    /**
     * Stays null until setListener is called, and until then clicks reach no one.
     */
    private var listener: UserInterestListener? = null
    /**
     * Returns the adapter itself, which lets the actions reach currentItems and updateItem through
     * the screen.
     */
    override val adapter get() = this

    override fun createItem(item: UserInterest) = UserInterestActions.createItem(this, item)

    fun deactivateInterest(userInterestId: String) =
        UserInterestActions.deactivate(this, userInterestId)

    fun markInterestNew(userInterestId: String) = UserInterestActions.markNew(this, userInterestId)

    fun removeInterestById(userInterestId: String) =
        UserInterestActions.removeInterest(this, userInterestId)

    fun clearInterestById(userInterestId: String) =
        UserInterestActions.clearInterest(this, userInterestId)

    fun deleteInterestById(userInterestId: String) =
        UserInterestActions.deleteInterest(this, userInterestId)

    fun replaceAllItems(items: List<UserInterest>) = UserInterestActions.replaceItems(this, items)

    fun setListener(listener: UserInterestListener?) {
        this.listener = listener
    }

    override fun currentListener() = listener

    /**
     * Activates the matching item, so removeInterestById and deleteInterestById both end up
     * marking that interest active.
     */
    override fun applyInterestChange(userInterestId: String) =
        UserInterestActions.activate(this, userInterestId)
}
