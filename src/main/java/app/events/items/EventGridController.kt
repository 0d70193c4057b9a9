/*
 * Fills a FlexibleAdapter with one PlaceItem per VHUMapPageItem, or a single empty-state card when
 * the list is empty. Each change method picks PlaceItem rows whose entityId equals the given id's
 * part before "-", so "p1-3" matches entityId "p1", and passes updateItem a new PlaceItem built
 * from a copy of the row's item with isHighlighted and/or isConnected changed.
 */
package app.events.items

import app.config.ImageSource2
import app.listing.UpdateType
import app.page.VHUMapPageItem
import app.pages.validation.EventsListener
import app.pages.validation.ListenerHolder
import app.ui.list.ContentCardItem
import app.ui.vhu.EmptyStateModel
import app.ui2.TextHolder
import com.evtevan.v2.R
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import ui.placeitems.PlaceItem

class EventGridController(
    items: List<IFlexible<*>> = emptyList(),
    extra: Any? = null,
    notify: Boolean = true,
) : FlexibleAdapter<IFlexible<*>>(items, extra, notify), ListenerHolder {

    /**
     * Required by ListenerHolder; starts as null.
     */
    override var listener: EventsListener? = null

    fun setItems(items: List<VHUMapPageItem>) {
        if (items.isEmpty()) {
            val model: IFlexible<*> = ContentCardItem(
                EmptyStateModel(
                    icon = ImageSource2(R.drawable.ic_empty_box),
                    title = TextHolder(R.string.events_empty_list)
                )
            )
            updateDataSet(listOf(model))
        } else {
            // The non-empty list is set with animate passed as false.
            updateDataSet(items.toModels(), false)
        }
    }

    /**
     * Keeps the input order: row i is built from items[i].
     */
    private fun List<VHUMapPageItem>.toModels(): List<IFlexible<*>> {
        return map { it.toModel() }
    }

    private fun VHUMapPageItem.toModel(): IFlexible<*> {
        return PlaceItem(this)
    }

    /**
     * Only PlaceItem rows whose entityId equals the part of the given id before "-" are replaced, so the
     * empty-state card never matches. The copy clears isConnected without animation.
     */
    fun refreshEntity(entityId: String) {
        currentItems
            .filterIsInstance<PlaceItem>()
            .filter { it.item.entityId == entityId.substringBefore("-") }
            .forEach { updateItem(PlaceItem(it.item.copy(isConnected = false)), UpdateType.UPDATE) }
    }

    /**
     * Clears both isHighlighted and isConnected on matching rows, with the UPDATE_ANIMATED
     * payload.
     */
    fun updateEntity(entityId: String) {
        currentItems
            .filterIsInstance<PlaceItem>()
            .filter { it.item.entityId == entityId.substringBefore("-") }
            .forEach {
                updateItem(
                    PlaceItem(it.item.copy(isHighlighted = false, isConnected = false)),
                    UpdateType.UPDATE_ANIMATED
                )
            }
    }

    /**
     * Sets isHighlighted and clears isConnected, so a highlighted row never keeps the connected
     * flag.
     */
    fun highlightEntity(entityId: String) {
        currentItems
            .filterIsInstance<PlaceItem>()
            .filter { it.item.entityId == entityId.substringBefore("-") }
            .forEach {
                val model = PlaceItem(it.item.copy(isHighlighted = true, isConnected = false))
                updateItem(model, UpdateType.UPDATE_ANIMATED)
            }
    }

    /**
     * Sets isConnected with the UPDATE payload, leaving isHighlighted unchanged.
     */
    fun setEntityFlagged(entityId: String) {
        currentItems
            .filterIsInstance<PlaceItem>()
            .filter { it.item.entityId == entityId.substringBefore("-") }
            .forEach { updateItem(PlaceItem(it.item.copy(isConnected = true)), UpdateType.UPDATE) }
    }

    /**
     * Builds the same copy and UPDATE payload as setEntityFlagged.
     */
    fun setEntityFlaggedAlt(entityId: String) {
        currentItems
            .filterIsInstance<PlaceItem>()
            .filter { it.item.entityId == entityId.substringBefore("-") }
            .forEach { updateItem(PlaceItem(it.item.copy(isConnected = true)), UpdateType.UPDATE) }
    }
}
