package sections

import interest.EventItem

/**
 * A list row that shows an event the user can mark as interesting; rebind gives the row for the
 * event with its interest state changed.
 */
interface SectionedItem {

    val boundVhu: EventItem

    fun rebind(item: EventItem): SectionedItem
}
