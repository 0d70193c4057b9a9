package adapters

import items.AdapterItem
import adapters.ItemAdapter
import app.vhu.items.ItemPageCategory
import app.pages.validation.EventsListenerHolder
import app.pages.validation.ListenerOwner
import app.page.EventItemData

class EventsAdapter(
    items: List<AdapterItem> = emptyList(),
    listeners: Any? = null,
    diffEnabled: Boolean = true
) : ItemAdapter(items, listeners, diffEnabled),
    ListenerOwner {

    override var listenerHolder: EventsListenerHolder? = null

    fun setEvents(items: List<EventItemData>) {
        // An empty list clears the events already shown on screen.
        if (items.isEmpty()) {
            setItems(emptyList())
            return
        }
        setItems(items.toItems())
    }

    /**
     * One ItemPageCategory per event, in the same order.
     */
    private fun List<EventItemData>.toItems() =
        map { event -> event.toItem() }

    private fun EventItemData.toItem(): ItemPageCategory =
        ItemPageCategory(this)

    /** Category taps go to listener. */
    fun setListener(listener: EventsListenerHolder?) {
        listenerHolder = listener
    }

    /** Shows a row for each category among items. */
    fun setCategories(items: List<Any>) = setEvents(items.filterIsInstance<EventItemData>())
}
