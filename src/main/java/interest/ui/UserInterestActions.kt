/*
 * Keeps a user-interest list in step with state changes. Each function finds the shown item whose
 * key matches an id, copies its UserInterest with new isActive/isNew flags and pushes the copy
 * back through the adapter as an UPDATE. The object holds no state and takes the screen as an
 * argument, so the adapter's currentItems is the only state it reads.
 */
package interest.ui

import adapters.setItems
import app.listing.UpdateType
import interest.model.UserInterest

object UserInterestActions {

    fun createItem(screen: UserInterestScreen, item: UserInterest) = 
        UserInterestItem(item)

    /**
     * Builds the replacement through screen.createItem, so the screen chooses the item type; the
     * other flag setters build UserInterestItem directly. An unknown id leaves the list as it is.
     */
    fun activate(screen: UserInterestScreen, userInterestId: String) {
        (screen.adapter.currentItems.find {
            // Items that are not UserInterestItem are skipped; if two items share a key, only the
            // first one found is updated.
            it is UserInterestItem && it.item.key ==
                    userInterestId
        } as? UserInterestItem)?.let { item ->
            screen.adapter.updateItem(
                screen.createItem(
                    item.item.copy(
                        isActive = true
                    )
                ), UpdateType.UPDATE
            )
        }
    }

    /**
     * Leaves isNew as it is and changes only isActive to false.
     */
    fun deactivate(
        screen: UserInterestScreen, userInterestId: String
    ) {
        (screen.adapter.currentItems.find {
            it is UserInterestItem && it.item.key ==
                    userInterestId
        } as? UserInterestItem)?.let { item ->
            screen.adapter.updateItem(
                UserInterestItem(
                    item.item.copy(
                        isActive = false
                    )
                ), UpdateType.UPDATE
            )
        }
    }

    /**
     * Routes through the screen, so the result is whatever applyInterestChange does there.
     */
    fun removeInterest(
        screen: UserInterestScreen, userInterestId: String
    ) = screen.applyInterestChange(userInterestId)

    /**
     * Resets both flags, so a new and active chip becomes plain and inactive in one update.
     */
    fun clearInterest(
        screen: UserInterestScreen, userInterestId: String
    ) {
        (screen.adapter.currentItems.find {
            it is UserInterestItem && it.item.key ==
                    userInterestId
        } as? UserInterestItem)?.let { item ->
            screen.adapter.updateItem(
                UserInterestItem(
                    item.item.copy(isActive = false, isNew = false)
                ), UpdateType.UPDATE
            )
        }
    }

    fun deleteInterest(
        screen: UserInterestScreen, userInterestId: String
    ) = screen.applyInterestChange(userInterestId)

    /**
     * Sets isNew and clears isActive together; a chip is never left both new and active by this
     * call.
     */
    fun markNew(
        screen: UserInterestScreen, userInterestId: String
    ) {
        (screen.adapter.currentItems.find {
            it is UserInterestItem && it.item.key ==
                    userInterestId
        } as? UserInterestItem)?.let { item ->
            screen.adapter.updateItem(
                UserInterestItem(item.item.copy(isActive = false, isNew = true)),
                UpdateType.UPDATE
            )
        }
    }

    fun replaceItems(
        screen: UserInterestScreen, items: List<UserInterest>
    ) {
        // Replaces the whole list rather than diffing per id, and every item passes through
        // createItem.
        screen.adapter.setItems(
            items.map {
                screen.createItem(
                    it
                )
            })
    }
}
