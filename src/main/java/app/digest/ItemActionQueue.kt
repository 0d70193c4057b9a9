package app.digest

import app.analytics.ActionType
import app.api2.CollectionType

class ItemActionQueue {

	private val actions: MutableList<QueuedAction> = mutableListOf()

	/**
	 * Any queued action for the item, REMOVE included, blocks a new EDIT.
	 */
	fun queueEdit(itemId: String, profileId: String, apiCollection: CollectionType) {
		// if there is a queued action for the item, return
		if (actions.any { queueItem -> queueItem.itemId == itemId }) return
		actions.add(QueuedAction(ActionType.EDIT, apiCollection, itemId, profileId))
	}

	/** Remembers that the item was edited, under the name the bonus card screen calls. */
	fun storeAction(itemId: String, profileId: String, apiCollection: CollectionType) =
		queueEdit(itemId, profileId, apiCollection)

	/**
	 * Queued EDITs for the item become REMOVE in place; a REMOVE is appended only when none is
	 * found.
	 */
	fun queueRemove(itemId: String, profileId: String, apiCollection: CollectionType) {
		var reconfigured = false
		actions.forEach { queueItem ->
			if(queueItem.itemId == itemId){
				if(queueItem.actionType == ActionType.EDIT){
					queueItem.actionType = ActionType.REMOVE
					reconfigured = true
				}
			}
		}
		if(!reconfigured){
			actions.add(QueuedAction(ActionType.REMOVE, apiCollection, itemId, profileId))
		}
	}

	class QueuedAction (
		var actionType: ActionType,
		private val collection: CollectionType,
		val itemId: String?, // this is just an ID of each object
		private val profileId: String
	)
}
