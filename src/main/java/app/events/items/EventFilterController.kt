/*
 * Fills a FlexibleAdapter list with one CardItem per VHUMapPageItem, or with a single empty-state
 * card when there are none. Once filled, callers change single rows by an entity id: each change
 * method finds the CardItem rows whose entityId equals the id's part before "-", then hands
 * updateItem a new CardItem built from a copy with the isHighlighted and isConnected flags
 * changed. indexOfEntity instead matches on key and returns a position in currentItems.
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
import ui.placeitems.CardItem

class EventFilterController(
    items: List<IFlexible<*>> = emptyList(),
    extra: Any? = null,
    notify: Boolean = true,
) : FlexibleAdapter<IFlexible<*>>(items, extra, notify), ListenerHolder {

    /**
     * Required by ListenerHolder; starts as null.
     */
    override var listener: EventsListener? = null

    private fun VHUMapPageItem.toModel(): IFlexible<*> {
        return CardItem(this)
    }

    /**
     * An empty list gives exactly one ContentCardItem row, so currentItems is never empty after
     * this call.
     */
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
            updateDataSet(items.toModels())
        }
    }

    private fun List<VHUMapPageItem>.toModels(): List<IFlexible<*>> {
        return map { it.toModel() }
    }

    /**
     * Only CardItem rows are checked, so the empty-state card is never changed. A row matches when
     * its entityId equals the part of the given id before "-", so more than one row can match. Each match is
     * replaced by a copy with isConnected cleared, without animation.
     */
    fun refreshEntity(entityId: String) {
        // For "abc-7", substringBefore("-") gives "abc"; an id with no "-" is compared whole.
        currentItems
            .filterIsInstance<CardItem>()
            .filter { it.item.entityId == entityId.substringBefore("-") }
            .forEach { updateItem(CardItem(it.item.copy(isConnected = false)), UpdateType.UPDATE) }
    }

    /**
     * Returns the position of the first CardItem whose key equals id, or -1 when none does; the
     * safe cast skips the empty-state card.
     */
    fun indexOfEntity(id: String): Int {
        currentItems.forEachIndexed { index, any ->
            if ((any as? CardItem)?.item?.key == id) {
                return index
            }
        }
        return -1
    }

    /**
     * Marks matching rows as highlighted, clears isConnected, and passes UPDATE_ANIMATED as the
     * payload.
     */
    fun highlightEntityAnimated(entityId: String) {
        currentItems
            .filterIsInstance<CardItem>()
            .filter { it.item.entityId == entityId.substringBefore("-") }
            .forEach {
                val model = CardItem(it.item.copy(isHighlighted = true, isConnected = false))
                updateItem(model, UpdateType.UPDATE_ANIMATED)
            }
    }

    /**
     * Clears both isHighlighted and isConnected on matching rows, with the UPDATE_ANIMATED
     * payload.
     */
    fun updateEntityAnimated(entityId: String) {
        currentItems
            .filterIsInstance<CardItem>()
            .filter { it.item.entityId == entityId.substringBefore("-") }
            .forEach {
                val model = CardItem(it.item.copy(isHighlighted = false, isConnected = false))
                updateItem(model, UpdateType.UPDATE_ANIMATED)
            }
    }

    /**
     * Sets isConnected on matching rows with the UPDATE payload and leaves isHighlighted as it
     * was.
     */
    fun setEntityFlagged(entityId: String) {
        currentItems
            .filterIsInstance<CardItem>()
            .filter { it.item.entityId == entityId.substringBefore("-") }
            .forEach { updateItem(CardItem(it.item.copy(isConnected = true)), UpdateType.UPDATE) }
    }

    /**
     * Does the same as setEntityFlagged, but passes the UPDATE_ANIMATED payload.
     */
    fun setEntityFlaggedAnimated(entityId: String) {
        currentItems
            .filterIsInstance<CardItem>()
            .filter { it.item.entityId == entityId.substringBefore("-") }
            .forEach { updateItem(CardItem(it.item.copy(isConnected = true)), UpdateType.UPDATE_ANIMATED) }
    }
}
