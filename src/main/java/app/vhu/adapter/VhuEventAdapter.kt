package app.vhu.adapter

import adapters.ItemAdapter
import app.feed.VHUEventListEvent
import app.list.items.EventItem2
import app.share2.ShareTitleView
import callbacks.EventAdapterRef
import eu.davidea.flexibleadapter.items.IFlexible

/**
 * The adapter of the event lists: one card for each event, below their section headers. The screen
 * that shows the list hears the taps on the cards (filters).
 */
class VhuEventAdapter : ItemAdapter(), EventAdapterRef {

    var filters: ShareTitleView? = null
        private set

    fun setFilters(listener: ShareTitleView?) {
        filters = listener
    }

    /** One card for each event, in order. */
    fun toItems(events: List<*>): List<EventItem2> = events.filterIsInstance<VHUEventListEvent>().map { EventItem2(it) }

    /** Appends the cards of events after the current rows. */
    fun addItems(events: List<VHUEventListEvent>) = addItems(itemCount, toItems(events))

    /** Shows the rows in items in place of the current ones. */
    fun setItems(items: List<*>) = updateDataSet(items.filterIsInstance<IFlexible<*>>())
}
