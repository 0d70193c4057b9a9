package app.vhu.adapter

import adapters.ItemAdapter
import app.adapter.HasFilter
import app.events.detail.EventDetailHeader
import app.events.detail.EventDetailInfo
import app.list.items.EventItem
import app.list.items.PlaceItem
import app.markdown2.MarkdownViewRenderer
import app.share2.ShareView
import callbacks.EventAdapterRef
import callbacks.EventListCallbacks
import event.EventV2

/**
 * The adapter of an event's detail screen: the event's header card, with whether the user is
 * interested, its card of place, time and page, and its description's rich text. The screen
 * hears the taps on the cards (filters) and which row is selected (selectionListener).
 */
class ContentNodeAdapter : ItemAdapter(), EventAdapterRef, HasFilter {

    override var filters: ShareView? = null
        private set

    var selectionListener: EventListCallbacks? = null
        private set

    fun setFilters(listener: ShareView?) {
        filters = listener
    }

    fun setSelectionListener(listener: EventListCallbacks?) {
        selectionListener = listener
    }

    /** Shows the rows of event in place of the current ones. */
    fun bindEvent(event: EventV2, interested: Boolean) {
        updateDataSet(
            listOf(
                EventItem(EventDetailHeader(interested = interested, isDoingInterestApiCall = false, event = event)),
                PlaceItem(EventDetailInfo(event = event)),
            ) + event.description?.let { MarkdownViewRenderer().renderNodes(it) }.orEmpty()
        )
    }
}
