package follow

import adapters.ItemAdapter
import app.listing.UpdateType
import reactions.BindableItem

/**
 * Follow changes applied to the rows of a feed adapter: every row bound to the entity is bound
 * again, with the interest payload where only its follow state changed.
 */
private fun ItemAdapter.refreshRowsOf(entityId: String, updateType: UpdateType) {
    currentItems.filter { (it as? BindableItem<*>)?.entity?.id == entityId }
        .forEach { updateItem(it, updateType) }
}

/** A follow request failed: the rows show their stored state again. */
fun handleError(adapter: ItemAdapter, entityId: String) = adapter.refreshRowsOf(entityId, UpdateType.UPDATE)

fun setFollowStatus(adapter: ItemAdapter, entityId: String, enabled: Boolean) =
    adapter.refreshRowsOf(entityId, if (enabled) UpdateType.UPDATE_INTEREST else UpdateType.UPDATE)

fun onFollowChanged(adapter: ItemAdapter, entityId: String) = adapter.refreshRowsOf(entityId, UpdateType.UPDATE_INTEREST)

fun onFilterRemoved(adapter: ItemAdapter, entityId: String) = adapter.refreshRowsOf(entityId, UpdateType.UPDATE)

fun onSelectionChanged(adapter: ItemAdapter, entityId: String) = adapter.refreshRowsOf(entityId, UpdateType.UPDATE)
